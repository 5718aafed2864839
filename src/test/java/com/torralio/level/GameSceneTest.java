/*
 * Plays levels through LevelTest and checks game rules by driving touches, time and the player's
 * body: coin and item blocks, the hidden block, the timer, lives, traps, shooters, the exit and
 * boss fights. Results are read from the scene's fields, the HUD texts and the "levels" and
 * "play_games" preferences that a win writes.
 */
package com.torralio.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.torralio.entity.effect.CoinPickup;
import com.torralio.soku.main.R;

import org.junit.Test;

public class GameSceneTest extends LevelTest {
    @Test
    public void levelOneStartsWithThePlayerOnTheGroundAndRunsRight() {
        GameScene level = play(1);
        assertTrue(level.player.isOnGround());
        assertEquals(96, level.player.A(), 1);
        float start = level.player.z();
        // A touch held at (450, 100) for one second must raise z() by more than 150 and leave the
        // player on the ground.
        touch(MotionEvent.ACTION_DOWN, 450, 100);
        advance(1);
        touch(MotionEvent.ACTION_UP, 450, 100);
        assertTrue(level.player.z() > start + 150);
        assertTrue(level.player.isOnGround());
    }

    @Test
    public void jumpingIntoTheCoinBlockAddsACoinAndFiftyPoints() {
        GameScene level = play(1);
        // tap(900, 300) is the same jump tap jumpAt uses; from the start it must hit the coin
        // block.
        tap(900, 300);
        advance(0.3);
        assertEquals(1, level.coinCount);
        assertEquals(50, level.score);
        assertEquals(1, find(level, CoinPickup.class).size());
    }

    @Test
    public void aHiddenBlockShowsItselfBecomesSolidUnlocksTheFirstFindAchievementAndCountsInTheWin() {
        GameScene level = play(1);
        CoinCollector hidden = find(level, CoinCollector.class).get(0);
        assertFalse(hidden.isVisible());
        assertFalse(hidden.body.isActive());
        // The reveal must go through with no pickup sound set.
        context().pickupSound = null;
        jumpAt(level, 416);
        assertTrue(hidden.isVisible());
        assertEquals(hidden.ad() - 1, hidden.aM);
        assertTrue(hidden.body.isActive());
        assertEquals(1, level.blockCount);
        assertTrue(level.prefs.getBoolean("hiddenFound", false));
        assertTrue(context().googleApiClient.getUnlockedAchievements()
                .contains(activity.getString(R.string.achievement_first_hidden_block_found)));
        // The win adds the level's blockCount to the saved "hiddenBlocksGP" total, so it must read
        // 1.
        place(level, 1760, 96);
        advance(0.5);
        assertEquals(1, activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("hiddenBlocksGP", 0));
    }

    @Test
    public void itemBlocksGiveTheirRewards() {
        GameScene diamond = play(1);
        // Two jumps into the block at x 672 give 350 points on level 1 and 250 on level 5.
        jumpAt(diamond, 672);
        jumpAt(diamond, 672);
        assertEquals(350, diamond.score);

        GameScene star = play(5);
        jumpAt(star, 672);
        jumpAt(star, 672);
        assertEquals(250, star.score);

        GameScene mushroom = play(2);
        // On level 2 one jump raises power level 0 to 1; from level 1 two jumps raise it to 2,
        // each case for 100 points.
        jumpAt(mushroom, 672);
        advance(1);
        assertEquals(1, mushroom.player.powerLevel);
        assertEquals(100, mushroom.score);

        GameScene powerUp = play(2);
        powerUp.player.setPowerLevel(1);
        jumpAt(powerUp, 672);
        jumpAt(powerUp, 672);
        assertEquals(2, powerUp.player.powerLevel);
        assertEquals(100, powerUp.score);

        GameScene balloon = play(3);
        jumpAt(balloon, 672);
        advance(1);
        tap(900, 300);
        advance(2.5);
        assertTrue(balloon.player.A() > 600);
    }

    @Test
    public void theTimerWarnsAtFiftyAndRunningOutCostsALifeAndRestartsTheLevel() {
        GameScene level = play(1);
        // With 51 seconds left, 1.5 seconds of ticking cross 50, so the HUD must show the hurry-up
        // text.
        level.timeLeft = 51;
        advance(1.5);
        assertTrue(texts(level.hud).contains(activity.getString(R.string.hurry_up)));
        level.timeLeft = 1;
        // Running out leaves context lives at 2 and loads a new GameScene of the same level; its
        // timeLeft need only be within 2 of LEVEL_TIME, since frames run after the load.
        advance(5);
        assertEquals(2, context().lives);
        GameScene again = (GameScene) scene();
        assertNotSame(level, again);
        assertEquals(2, again.lives);
        assertEquals(1, again.currentLevel);
        assertEquals(GameScene.LEVEL_TIME, again.timeLeft, 2);
    }

    @Test
    public void fallingIntoAPitWithTheLastLifeShowsTheLevelSelect() {
        startToMenu();
        tap(600, 420);
        context().lives = 1;
        GameScene level = play(3);
        // With one life left, a fall from (1024, 200) on level 3 must end in the level select with
        // lives reset to 3.
        place(level, 1024, 200);
        advance(4);
        assertTrue(scene() instanceof LevelSelectScene);
        assertEquals(3, context().lives);
    }

    @Test
    public void aTrapSinksUnderThePlayerSpringsBackAndHurtsIt() {
        GameScene level = play(2);
        TrapSprite trap = find(level, TrapSprite.class).get(0);
        level.player.setPowerLevel(1);
        float rest = trap.A();
        float lowest = rest;
        place(level, trap.z(), 200);
        // Fifty steps of 0.02 s track the lowest trap A(), which must dip more than 5 below rest
        // and come back within 0.5.
        for (int i = 0; i < 50; i++) {
            advance(0.02);
            lowest = Math.min(lowest, trap.A());
        }
        assertTrue(lowest < rest - 5);
        assertEquals(rest, trap.A(), 0.5);
        assertTrue(trap.active);
        // The trap costs one power level, so the player drops from 1 to 0 and is not dead.
        assertEquals(0, level.player.powerLevel);
        assertFalse(level.player.dead);
    }

    @Test
    public void aShooterFiresShotsThatHurtThePlayer() {
        GameScene level = play(3);
        place(level, 1400, 96);
        advance(3);
        assertTrue(level.player.dead);
    }

    @Test
    public void reachingTheExitShowsTheResultsAndSavesThePoints() {
        GameScene level = play(1);
        tap(900, 300);
        advance(1.5);
        place(level, 1760, 96);
        advance(0.5);
        assertTrue(level.finished);
        assertTrue(level.levelResults.getParent() == level);
        // Each finished level is stored as "score,stars;", so the coin block's 50 points give one
        // star.
        assertEquals("50,1;", activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getString("points0", ""));
    }

    @Test
    public void beatingTheBossOfLevelTenUnlocksWorldTwoAndNextAfterTheLastLevelShowsTheLastWorld() {
        GameScene level = play(10);
        beatBoss(level);
        assertTrue(activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getBoolean("world_unlocked1", false));
        assertTrue(level.finished);
        beatBoss(play(80));
        tap(820, 120);
        // After the last level, 80, NEXT opens the level select on world 3.
        assertEquals(3, ((LevelSelectScene) scene()).currentWorld);
    }

    /** Stomps the level's boss three times and waits for the results' buttons. */
    private void beatBoss(GameScene level) {
        BossStage boss = find(level, BossStage.class).get(0);
        for (int i = 0; i < 3; i++) {
            // Each round puts the player 150 from the boss's A() with velocity (0, -5); three
            // rounds must leave alive false, and six seconds more let the results buttons appear.
            place(level, boss.z(), boss.A() + 150);
            level.player.body.setLinearVelocity(0, -5);
            advance(0.4);
        }
        assertFalse(boss.alive);
        advance(6);
    }
}
