/*
 * Opens the Google Play Games achievements screen from the level-complete scene. A touch for which
 * e() holds plays the click sound, if one is loaded, and sets pressed. A later touch for which f()
 * holds launches the screen only if pressed was set, then clears pressed. While the shared client
 * is disconnected, that release starts a connection instead, so the player must tap again once it
 * connects. Unlike the bottom-row buttons, it does not wait for levelWon.
 */
package com.torralio.scene;

import com.google.android.gms.games.Games;
import com.torralio.manager.GameContext;

import org.andengine.e.b.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

final class AchievementsButton extends org.andengine.c.e.c {
    final LevelCompleteScene scene;
    boolean pressed = false;

    AchievementsButton(final LevelCompleteScene levelCompleteScene,
            final c pTextureRegion,
            final e pVertexBufferObjectManager) {
        super(630f, 270, pTextureRegion, pVertexBufferObjectManager);
        this.scene = levelCompleteScene;
    }

    public final boolean a(final a_2 pSceneTouchEvent,
            final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (pSceneTouchEvent.e()) {
            if (GameContext.getInstance().clickSound != null)
                GameContext.getInstance().clickSound.e();
            pressed = true;
        } else if (pSceneTouchEvent.f()) {
            if (pressed) {
                if (GameContext.getInstance().googleApiClient.isConnected()) {
                    // The intent uses scene.apiClient, which the scene copied from this same
                    // GameContext field when it was built.
                    GameContext.getInstance().activity
                            .startActivityForResult(Games.Achievements.getAchievementsIntent(scene.apiClient), 1234567);
                } else {
                    GameContext.getInstance().googleApiClient.connect();
                }
            }
            pressed = false;
        }
        return true;
    }
}
