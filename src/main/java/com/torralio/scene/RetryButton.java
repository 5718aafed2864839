/*
 * Bottom-row button that replays the same level. Once levelWon is set, a release after a press
 * resets the camera, disposes the current GameScene, clears inLevel and asks SceneManager to
 * reload levelIndex. Unlike the next-level and level-select buttons, it does not call
 * GameContext.resetLevel.
 */
package com.torralio.scene;

import com.torralio.level.GameScene;
import com.torralio.manager.GameContext;
import com.torralio.manager.SceneManager;

import org.andengine.e.b.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

final class RetryButton extends org.andengine.c.e.c {
    final GameContext context;
    final GameScene levelScene;
    final LevelCompleteScene scene;
    final int levelIndex;
    boolean pressed = false;

    RetryButton(LevelCompleteScene levelCompleteScene, float posX, c pTextureRegion, e pVertexBufferObjectManager,
            GameContext gameContext, GameScene gameScene, int levelIndex) {
        super(posX, 40, pTextureRegion, pVertexBufferObjectManager);
        this.scene = levelCompleteScene;
        this.context = gameContext;
        this.levelScene = gameScene;
        this.levelIndex = levelIndex;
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
                context.camera.a(0f, 1200f, 704f);
                context.camera.p = null;
                context.camera.a(600f, 352f);
                levelScene.disposeScene();
                GameContext.getInstance().inLevel = false;
                SceneManager.getInstance().reloadGameScene(context.engine, levelIndex);
            }
            // Cleared on every release, so a release without a press on this button does nothing.
            pressed = false;
        }
        return true;
    }
}
