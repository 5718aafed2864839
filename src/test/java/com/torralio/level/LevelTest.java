package com.torralio.level;

import com.torralio.GameTest;
import com.torralio.manager.SceneManager;

/** Plays a level from the menu's level select. */
abstract class LevelTest extends GameTest {
    GameScene play(int level) {
        if (activity == null) {
            startToMenu();
            tap(600, 420);
        }
        SceneManager.getInstance().loadGameScene(context().engine, level);
        advance(1);
        return (GameScene) scene();
    }

    /** Puts the player's centre at a point of the level. */
    static void place(GameScene level, float x, float y) {
        level.player.body.setTransform(x / 32, y / 32, 0);
        level.player.body.setLinearVelocity(0, 0);
    }

    /** Stands the player on the ground under a block's column and jumps into it. */
    void jumpAt(GameScene level, float x) {
        place(level, x, 96);
        advance(0.3);
        tap(900, 300);
        advance(1.8);
    }
}
