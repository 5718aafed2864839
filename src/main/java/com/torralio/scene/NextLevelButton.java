/*
 * Bottom-row button that moves on to the following level. Once levelWon is set, a release after a
 * press resets the camera values and calls GameContext.resetLevel. It then disposes the current
 * GameScene and clears inLevel before SceneManager loads level levelIndex + 1. The steps match
 * RetryButton apart from resetLevel and the level number passed on.
 */
package com.torralio.scene;

import com.torralio.level.GameScene;
import com.torralio.manager.GameContext;
import com.torralio.manager.SceneManager;

import org.andengine.e.b.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

final class NextLevelButton extends org.andengine.c.e.c {
    final GameContext context;
    final GameScene levelScene;
    final LevelCompleteScene scene;
    final int levelIndex;
    boolean pressed = false;

    NextLevelButton(LevelCompleteScene levelCompleteScene, float posX, c pTextureRegion, e pVertexBufferObjectManager,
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
                // The camera values match RetryButton's; LevelSelectButton passes 240 instead of
                // 352 for the second value.
                context.camera.a(600f, 352f);
                GameContext.resetLevel();
                levelScene.disposeScene();
                GameContext.getInstance().inLevel = false;
                SceneManager.getInstance().loadGameScene(context.engine, levelIndex + 1);
            }
            // Cleared on every release, so only a press followed by a release on this button can
            // advance the level.
            pressed = false;
        }
        return true;
    }
}
