/*
 * Bottom-row button that leaves the finished level for the level-select screen. Once levelWon is
 * set, a release after a press resets the camera and records the finished level's world. It then
 * resets and disposes the level, clears inLevel and asks SceneManager for the level-select scene.
 * The world comes from levelIndex in blocks of 20, matching the points keys in LevelCompleteScene.
 */
package com.torralio.scene;

import com.torralio.level.GameScene;
import com.torralio.manager.GameContext;
import com.torralio.manager.SceneManager;

import org.andengine.e.b.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

final class LevelSelectButton extends org.andengine.c.e.c {
    final GameContext context;
    final GameScene levelScene;
    final LevelCompleteScene scene;
    final int levelIndex;
    boolean pressed = false;

    LevelSelectButton(LevelCompleteScene levelCompleteScene, float posX, c pTextureRegion, e pVertexBufferObjectManager,
            GameContext gameContext, int levelIndex, GameScene gameScene) {
        super(posX, 40, pTextureRegion, pVertexBufferObjectManager);
        this.scene = levelCompleteScene;
        this.context = gameContext;
        this.levelIndex = levelIndex;
        this.levelScene = gameScene;
    }

    @Override
    public final boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (pSceneTouchEvent.e()) {
            if (GameContext.getInstance().clickSound != null)
                GameContext.getInstance().clickSound.e();
            pressed = true;
        } else if (pSceneTouchEvent.f()) {
            if (pressed && scene.levelWon) {
                // Unlike the retry and next-level buttons, this one also calls camera.a(null)
                // first, as show does, and passes 240 rather than 352 below.
                context.camera.a((org.andengine.b.a.a.a_2) null);
                context.camera.a(0f, 1200f, 704f);
                context.camera.p = null;
                context.camera.a(600f, 240f);
                // Example: levelIndex 20 gives world 0, and levelIndex 21 gives world 1.
                GameContext.getInstance().selectedWorld = ((levelIndex - 1) / 20);// world of the finished level
                GameContext.resetLevel();
                levelScene.disposeScene();
                GameContext.getInstance().inLevel = false;
                SceneManager.getInstance().loadLevelSelectScene(context.engine);
            }
            // Cleared on every release, so a release without a press on this button does nothing.
            pressed = false;
        }
        return true;
    }
}
