/*
 * Builds and runs the panel shown when a level ends. It records the result in SharedPreferences,
 * pushes running totals to Play Games, animates the score and wires up the six buttons. The
 * constructor creates the board and star sprites once, and show does the per-level work in order.
 * It arms the 2.5 s levelWon timer, updates the "play_games" totals, updates or appends the
 * level's entry under "levels", adds the texts and the count-up timer, then hands the buttons and
 * this scene to the given GameScene. The buttons and the count-up timer read levelWon and
 * starRating.
 */
package com.torralio.scene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.torralio.ads.AdManager;
import com.torralio.level.GameScene;
import com.torralio.manager.GameContext;
import com.torralio.soku.main.R;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene extends org.andengine.c.b.b {
    private float centerX;
    private org.andengine.c.e.f starSprite;
    private Activity activity;
    /**
     * Copied from GameContext at construction; a later change to GameContext.googleApiClient is
     * not seen here.
     */
    GoogleApiClient apiClient;
    /**
     * 1 to 3, set by show from the stored or newly computed rating; the count-up timer turns 2 and
     * 3 into starSprite.aM values 1 and 2.
     */
    int starRating = 1;
    /**
     * False until 2.5 s after each show; the retry, level-select, next-level and ad buttons ignore
     * releases until then.
     */
    boolean levelWon = false;
    /**
     * Stored score for this level as a string, or "0" with no entry; the count-up timer parses it
     * again to pick the new-high or best-score text.
     */
    private String bestScore = "0";

    /**
     * centerX, half the camera width, anchors every text and the bottom-row buttons added later by
     * show. The board and star sprites added here stay across calls to show.
     */
    public LevelCompleteScene(org.andengine.opengl.d.e vbom) {
        super(0, 0, GameContext.getInstance().cameraWidth, GameContext.getInstance().camera.j(), vbom);
        a(org.andengine.g.a.c.a_2.i);
        this.apiClient = GameContext.getInstance().googleApiClient;
        this.activity = GameContext.getInstance().activity;
        this.centerX = GameContext.getInstance().cameraWidth / 2.0f;
        final org.andengine.c.e.e levelSprite = new org.andengine.c.e.e(centerX, 250,
                GameContext.getInstance().boardMainRegion, vbom);
        levelSprite.g(0.85f);
        c(levelSprite);
        h(0f);
        starSprite = new org.andengine.c.e.f(centerX, 320, GameContext.getInstance().starRegion, vbom);
        starSprite.g(0.6f);
        c(starSprite);
    }

    /**
     * Call once per finished level. maxScore sets the star thresholds. Kills, destroyed blocks and
     * hidden blocks are added to the stored totals, while coinsCollected is stored and submitted
     * as given. Each call adds a fresh set of texts and buttons and registers new timers.
     */
    public final void show(final GameScene levelScene, org.andengine.b.a.b camera, final int levelIndex,
            final int score, int maxScore, int coinsCollected, int enemiesKilled, int blocksDestroyed,
            int hiddenBlocksFound) {
        // Reset first, so a reused scene blocks the buttons again until the timer below fires.
        levelWon = false;
        // the buttons only react after a short delay
        a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2() {

            @Override
            public final void a(org.andengine.b.b.b.b timerHandler) {
                levelWon = true;
            }
        }));
        GameContext.getInstance().levelCompleted = true;
        // With no stored entry this stays "0", so any positive score ends the count-up on the
        // new-high text.
        bestScore = "0";
        SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences("levels",
                Context.MODE_PRIVATE);
        final String[] newPointsSplit;
        // One string per block of 20 levels, keyed "points" + (levelIndex - 1) / 20. It holds
        // "score,stars;" entries in level order. For example, levelIndex 23 reads "points1", entry
        // 2. An unplayed block gives "", which splits to [""].
        String newPoints = prefs.getString("points" + (levelIndex - 1) / 20, "");
        newPointsSplit = newPoints.split(";");

        SharedPreferences leaderboards = GameContext.getInstance().activity.getSharedPreferences("play_games",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = leaderboards.edit();
        // Running totals live in the separate "play_games" file; each adds this level's count to
        // the saved value, and a missing key counts as 0.
        int totalScore = leaderboards.getInt("totalScoreGP", 0) + score;
        int totalKills = leaderboards.getInt("enemiesKilledGP", 0) + enemiesKilled;
        int totalBlocksDestroyed = leaderboards.getInt("blocksDestroyedGP", 0) + blocksDestroyed;
        int totalHiddenBlocks = leaderboards.getInt("hiddenBlocksGP", 0) + hiddenBlocksFound;
        // Counts entries under points0 to points3 only, i.e. four blocks of 20 levels. It runs
        // before this level's entry is written, so a first completion starts the count at 1.
        int levelsFinished = newPointsSplit.length >= (levelIndex - 1) % 20 + 1 && !newPointsSplit[0].equals("") ? 0 : 1;
        for (int i = 0; i < 4; i++) {
            String unsplit = prefs.getString("points" + i, "");
            if (!unsplit.equals("")) {
                levelsFinished += unsplit.split(";").length;
            }
        }
        editor.putInt("levelsFinishedGP", levelsFinished);
        editor.putInt("totalScoreGP", totalScore);
        // Coins are saved as this level's count, not a sum, and that same value goes to the coins
        // leaderboard.
        editor.putInt("coinsCollectedGP", coinsCollected);
        editor.putInt("enemiesKilledGP", totalKills);
        editor.putInt("blocksDestroyedGP", totalBlocksDestroyed);
        editor.putInt("hiddenBlocksGP", totalHiddenBlocks);
        // commit writes synchronously, so the totals are on disk before the submissions below are
        // sent.
        editor.commit();

        // submit play games leaderboards and achievements
        if (apiClient != null && apiClient.isConnected()) {
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_total_score), totalScore);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_collected_coins), coinsCollected);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_destroyed_blocks), totalBlocksDestroyed);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_killed_enemies), totalKills);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_finished_levels), levelsFinished);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), totalHiddenBlocks);
            // Each increment goes to every tier at once, so one level's coins advance the 100,
            // 1000 and 10000 goals together. The zero checks skip calls that would add nothing.
            if (coinsCollected > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_coins_collected), coinsCollected);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_coins_collected), coinsCollected);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10000_coins_collected), coinsCollected);
            }
            if (enemiesKilled > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_enemies_killed), enemiesKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_enemies_killed), enemiesKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_enemies_killed), enemiesKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5000_enemies_killed), enemiesKilled);
            }
            if (hiddenBlocksFound > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocksFound);
            }
        }
        // True when the block string is non-empty and has an entry at this level's position.
        // Example: levelIndex 23 needs at least 3 entries in points1.
        if (newPointsSplit.length >= (levelIndex - 1) % 20 + 1 && !newPointsSplit[0].equals("")) {
            bestScore = newPointsSplit[(levelIndex - 1) % 20].split(",")[0];
            // Each entry must be "score,stars" with integer parts, or parseInt throws.
            starRating = Integer.parseInt(newPointsSplit[(levelIndex - 1) % 20].split(",")[1]);
            // Only a strictly higher score rewrites the entry. Otherwise the stars show the stored
            // rating.
            if (score > Integer.valueOf(bestScore)) {
                starRating = 1;
                // Example with maxScore 1000: 600 gives 2 stars and 750 gives 3 on this path.
                if (score >= maxScore * 6.0f / 10.0f) {
                    starRating = 2;
                    if (score >= maxScore * 7.5f / 10.0f) {
                        starRating = 3;
                    }
                }

                // The updated slot keeps its position, and the whole block is rebuilt with a ';'
                // after every entry, the format the split above expects.
                newPointsSplit[(levelIndex - 1) % 20] = score + "," + starRating;
                newPoints = "";
                for (String s : newPointsSplit) {
                    newPoints += s + ";";
                }
            }
        } else {
            // First entry for this slot, appended after the last stored entry. Here 3 stars need
            // 80%, e.g. 800 of 1000.
            starRating = 1;
            if (score >= maxScore * 6.0f / 10.0f) {
                starRating = 2;
                if (score >= maxScore * 8.0f / 10.0f) {
                    starRating = 3;
                }
            }
            newPoints += score + "," + starRating + ";";
        }

        // Written on every call; when the score did not improve, newPoints still holds the string
        // read from prefs, so the stored value is unchanged.
        prefs.edit().putString("points" + (levelIndex - 1) / 20, newPoints).commit();

        // Starts at 0 on each show; the count-up timer may raise it to 1 or 2.
        starSprite.aM = 0;
        final b_2 levelCompleteText = new b_2(centerX, 430, GameContext
                .getInstance().font, GameContext.getInstance().activity.getString(R.string.levelcomplete),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vbom);

        levelCompleteText.g(0.7f);

        c(levelCompleteText);

        final b_2 levelText = new b_2(centerX, 250, GameContext.getInstance().font, "00000000000000000000",
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vbom);
        levelText.g(0.7f);
        levelText.a("Level: " + (GameContext.getInstance().currentLevel));

        c(levelText);

        final b_2 scoreText = new b_2(centerX, 200, GameContext.getInstance().font, "00000000000000000000",
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vbom);
        scoreText.g(0.7f);
        scoreText.a("Score: 0");
        c(scoreText);

        final b_2 bestScoreText = new b_2(centerX, 150, GameContext.getInstance().font, "00000000000000000000",
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vbom);
        bestScoreText.g(0.7f);
        bestScoreText.a("Best Score: 0");
        c(bestScoreText);

        // counts the shown score up to the reached score
        scoreText.a(new org.andengine.b.b.b.b(0.05f, true, new org.andengine.b.b.b.a_2() {
            // About 40 ticks of 0.05 s, at least 1 a tick. For example, score 2000 steps by 50.
            int increment = Math.max(1, score / 40);
            int i = 0;

            public final void a(org.andengine.b.b.b.b timerHandler) {

                i += increment;
                // Reapplied on every tick; starRating was already fixed earlier in show.
                if (starRating == 2) {
                    starSprite.aM = 1;
                } else if (starRating == 3) {
                    starSprite.aM = 2;
                }
                // Final tick: i is clamped to score, and bestScore still holds the value stored
                // before this run. Example: a stored 1200 and a score of 1500 give the new-high
                // text and the delayed sound. A score of 0 with increment 1 reaches this branch on
                // the first tick.
                if (i > score) {
                    i = score;
                    if (score > Integer.parseInt(bestScore)) {
                        // The high-score sound plays after a further 0.5 s, on a one-shot timer
                        // registered on the scene itself.
                        LevelCompleteScene.this.a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {
                            @Override
                            public final void a(org.andengine.b.b.b.b timerHandler) {
                                if (GameContext.getInstance().highScoreSound != null)
                                    GameContext.getInstance().highScoreSound.e();
                            }
                        }));
                        bestScoreText.a(GameContext.getInstance().activity.getString(R.string.newhigh));
                    } else {

                        bestScoreText.a(GameContext.getInstance().activity.getString(R.string.highscore) + " "
                                + Integer.parseInt(bestScore));
                    }
                    scoreText.Q();
                }

                // Runs on every tick, including the clamped one, so the last text shows the exact
                // score.
                scoreText.a(GameContext.getInstance().activity.getString(R.string.score) + " " + i);

            }
        }));

        final GameContext gc = GameContext.getInstance();
        final org.andengine.opengl.d.e vbom = gc.vbom;
        // Bottom-row buttons sit at centerX -220, -80, +80 and +220; the two Play Games buttons
        // pass fixed coordinates from their own constructors.
        final org.andengine.c.e.c retryButton = new RetryButton(this, centerX - 220, gc.restartButtonRegion, vbom, gc,
                levelScene, levelIndex);

        final org.andengine.c.e.c homeButton = new LevelSelectButton(this, centerX - 80, gc.worldSelectButtonRegion, vbom,
                gc, levelIndex, levelScene);
        final org.andengine.c.e.c nextLevelButton = new NextLevelButton(this, centerX + 220, gc.nextLevelRegion,
                vbom, gc, levelScene, levelIndex);
        final org.andengine.c.e.c adButton = new AdButton(this, centerX + 80, gc.videoFreeRegion, vbom);

        final org.andengine.c.e.c achievementsButton = new AchievementsButton(this, gc.achievementsButtonRegion, vbom);
        final org.andengine.c.e.c leaderboardsButton = new LeaderboardsButton(this, gc.leaderboardsButtonRegion, vbom);

        c(retryButton);
        c(homeButton);
        c(nextLevelButton);
        c(adButton);

        achievementsButton.g(0.6f);
        leaderboardsButton.g(0.6f);

        c(achievementsButton);
        c(leaderboardsButton);

        // Every button and the star sprite are passed to levelScene.a, and this scene is passed to
        // levelScene.c at the end.
        levelScene.a(adButton);
        levelScene.a(retryButton);
        levelScene.a(homeButton);
        levelScene.a(nextLevelButton);
        levelScene.a(achievementsButton);
        levelScene.a(leaderboardsButton);

        // Clears the camera's a() target and p, then passes the camera's m() and n() + 80 to b().
        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;
        b(camera.m(), camera.n() + 80);
        levelScene.a(starSprite);
        levelScene.c(this);
        // Levels 3, 6, 9 and so on also show an ad as soon as the panel opens, without waiting for
        // levelWon.
        if (GameContext.getInstance().currentLevel % 3 == 0) {
            AdManager.instance.show();
        }

    }

}
