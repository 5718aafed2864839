/*
 * Boss that steers each tick by the scene's chooseDirection and fires when it touches an active
 * enemy. onDying starts a vibration sequence with a BossListener, which plays sounds, launches
 * projectiles and chains one more sequence. onBossDefeated marks the next world unlocked in the
 * "levels" preferences and unlocks Google Play Games achievements if the client is connected. It
 * then shows the final LevelCompleteScene for boss 8, or the scene's usual results otherwise,
 * before calling endStage(true).
 */
package com.torralio.level;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.torralio.entity.EntityListener;
import com.torralio.entity.enemy.Boss;
import com.torralio.manager.GameContext;
import com.torralio.scene.LevelCompleteScene;
import com.torralio.soku.main.R;

final class BossStage extends Boss {

    final GameScene gameScene;

    final int bossNumber;

    /**
     * Shared with every BossProjectile this boss launches, and each of those also rewrites it from
     * chooseDirection.
     */
    boolean flipped = false;

    BossStage(GameScene gameScene, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
              org.andengine.opengl.d.e pVBO, org.andengine.d.a.a.e pPhysicsWorld,
              BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera,
              int maxPosition, EntityListener entityListener, GameScene stage, int bossNumber) {
        super(pX, pY, pTextureRegion, pVBO, pPhysicsWorld, pBodyType, pFixtureDef, camera, maxPosition, entityListener, stage);
        this.gameScene = gameScene;
        this.bossNumber = bossNumber;
    }

    @Override
    public final void onTick() {
        switch (this.gameScene.chooseDirection(this.gameScene.player,
                this,
                this.flipped, true)) {
            // Case 1 clears flipped, cases 2 and 3 both set it, and any other result keeps the
            // current value.
            case 1:
                if (this.flipped) {
                    this.flipped = false;
                }
                break;
            case 2:
                if (!this.flipped) {
                    this.flipped = true;
                }
                break;
            case 3:
                if (!this.flipped) {
                    this.flipped = true;
                }
                break;
        }

        for (int i = 0; i < this.gameScene.enemies.size(); i++)
        {
            // destroyed is read again for each enemy, and only enemies whose Box2D body is active
            // are tested with a(...).
            if (!this.destroyed && this.gameScene.enemies.get(i).body.isActive())
            {
                if (a(this.gameScene.enemies.get(i))) {
                    fire();
                    this.gameScene.enemies.get(i).hit();
                }
            }
        }
    }

    @Override
    public final void onDying() {
        // alive is cleared before startVibration is called, so it is already false by the time any
        // BossListener callback can run.
        this.alive = false;

        long[] pattern = {0, 0, 150, 150, 150, 150, 150, 150};
        startVibration(pattern, new BossListener(this));
    }

    @Override
    public final void onBossDefeated() {
        this.gameScene.bossKilled = true;
        final SharedPreferences preferences = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
        // Integer division, currentLevel / 21 + 1: currentLevel 0 to 20 gives 1, 21 gives 2 and 45
        // gives 3, so the key written is e.g. "world_unlocked3".
        final int world = this.gameScene.currentLevel / 21 + 1;
        // commit() writes synchronously, before the achievements are handled.
        preferences.edit().putBoolean("world_unlocked" + world, true).commit();
        // World 1 maps to the world 2 achievement, 2 to world 3 and 3 to world 4; any other world
        // gives 0, which skips that unlock below.
        int worldAchievement =
                (world == 1) ? R.string.achievement_world_2_unlocked :
                (world == 2) ? R.string.achievement_world_3_unlocked :
                (world == 3) ? R.string.achievement_world_4_unlocked : 0;
        // bossNumber 1 to 8 each pick one achievement; any other number gives 0 and no unlock.
        int bossAchievement =
                (this.bossNumber == 1) ? R.string.achievement_1st_boss_killed :
                (this.bossNumber == 2) ? R.string.achievement_2nd_boss_killed :
                (this.bossNumber == 3) ? R.string.achievement_3rd_boss_killed :
                (this.bossNumber == 4) ? R.string.achievement_4th_boss_killed :
                (this.bossNumber == 5) ? R.string.achievement_5th_boss_killed :
                (this.bossNumber == 6) ? R.string.achievement_6th_boss_killed :
                (this.bossNumber == 7) ? R.string.achievement_7th_boss_killed :
                (this.bossNumber == 8) ? R.string.achievement_8th_boss_killed : 0;
        // Unlocks are attempted only while the API client is connected; when it is not, nothing is
        // kept here for a later try.
        if (GameContext.getInstance().googleApiClient.isConnected()) {
            if (worldAchievement != 0) {
                Games.Achievements.unlock(GameContext.getInstance().googleApiClient,
                        GameContext.getInstance().activity.getString(worldAchievement));
            }
            if (bossAchievement != 0) {
                Games.Achievements.unlock(GameContext.getInstance().googleApiClient,
                        GameContext.getInstance().activity.getString(bossAchievement));
            }
        }
        this.gameScene.finished = true;
        // Both branches apply the same 7000 points, stop, coin refresh, sound and
        // 500-per-multiplier bonus. They differ only in the extra game-finished achievement and in
        // which scene's show(...) receives the totals.
        if (this.bossNumber == 8) { // Game Finished
            final LevelCompleteScene gameFinished = new LevelCompleteScene(this.gameScene.vbom);
            if (GameContext.getInstance().googleApiClient.isConnected()) {
                Games.Achievements.unlock(GameContext.getInstance().googleApiClient,
                        GameContext.getInstance().activity.getString(R.string.achievement_game_finished));
            }
            this.gameScene.addScore(7000);
            this.gameScene.player.stop();
            if (this.gameScene.hud != null) {
                this.gameScene.updateCoins();
            }
            if (this.gameScene.resources.levelCompleteSound != null) {
                this.gameScene.resources.levelCompleteSound.e();
            }
            this.gameScene.player.levelComplete = true;
            // Added straight to score after addScore(7000) and before show(...), so the shown
            // total includes it; e.g. scoreMultiplier 3 adds 1500.
            this.gameScene.score += this.gameScene.player.scoreMultiplier * 500; // Bonus Point for beating the boss stage
            gameFinished.show(this.gameScene, this.gameScene.camera, this.gameScene.currentLevel,
                    this.gameScene.score, this.gameScene.timeLeft,
                    this.gameScene.coinCount, this.gameScene.lives, this.gameScene.stars, this.gameScene.blockCount);
            // The bullet count is saved under "bullets" in the same "levels" preferences before
            // endStage(true).
            preferences.edit().putInt("bullets", this.gameScene.bullets).commit();
            endStage(true);
        }
        else {
            this.gameScene.addScore(7000);
            this.gameScene.player.stop();
            if (this.gameScene.hud != null) {
                this.gameScene.updateCoins();
            }
            if (this.gameScene.resources.levelCompleteSound != null) {
                this.gameScene.resources.levelCompleteSound.e();
            }
            this.gameScene.player.levelComplete = true;
            this.gameScene.score += this.gameScene.player.scoreMultiplier * 500;
            this.gameScene.levelResults.show(this.gameScene, this.gameScene.camera, this.gameScene.currentLevel, this.gameScene.score, this.gameScene.timeLeft, this.gameScene.coinCount, this.gameScene.lives, this.gameScene.stars, this.gameScene.blockCount);
            preferences.edit().putInt("bullets", this.gameScene.bullets).commit();
            endStage(true);
        }
    }
}
