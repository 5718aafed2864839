/*
 * Bottom-row button that shows an ad through AdManager when released after a press. The release
 * only acts once the scene's levelWon flag is set, 2.5 seconds after LevelCompleteScene.show, so
 * taps during the score count-up are dropped. In every case the release clears pressed, so the
 * next press starts fresh.
 */
package com.torralio.scene;

import com.torralio.ads.AdManager;
import com.torralio.manager.GameContext;

import org.andengine.e.b.a_2;
import org.andengine.opengl.d.e;

final class AdButton extends org.andengine.c.e.c {
    final LevelCompleteScene scene;
    boolean pressed = false;

    AdButton(LevelCompleteScene levelCompleteScene, float posX, org.andengine.opengl.c.c.b pTextureRegion, e pVertexBufferObjectManager) {
        super(posX, 40, pTextureRegion, pVertexBufferObjectManager);
        this.scene = levelCompleteScene;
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
                // With no AdManager instance, the release does nothing.
                if (AdManager.instance != null) {
                    AdManager.instance.show();
                }
            }
            pressed = false;
        }
        return true;
    }
}
