/*
 * Checks a level's pause overlay: opening it by back key or by leaving the app, the resume,
 * restart and world-select buttons, and the achievements button.
 */
package com.torralio.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class PauseSceneTest extends LevelTest {
    @Test
    public void theBackKeyPausesTheLevelAndResumeGoesOn() {
        GameScene level = play(1);
        back();
        assertTrue(level.getChildScene() instanceof PauseScene);
        assertTrue(texts(level.getChildScene()).contains("Level: 1"));
        int time = level.timeLeft;
        // While paused, three seconds pass without the timer moving; after resume, 2.5 seconds
        // must lower it.
        advance(3);
        assertEquals(time, level.timeLeft);
        tap(400, 172);
        assertFalse(level.paused);
        assertTrue(context().music.k());
        advance(2.5);
        assertTrue(level.timeLeft < time);
    }

    @Test
    public void restartStartsTheLevelAnewWithFullTime() {
        GameScene level = play(1);
        level.timeLeft = 100;
        back();
        tap(600, 172);
        advance(1);
        GameScene again = (GameScene) scene();
        assertTrue(again != level);
        // The restarted scene is a new one whose timer is back to LEVEL_TIME, not the 100 set
        // before.
        assertEquals(GameScene.LEVEL_TIME, again.timeLeft);
    }

    @Test
    public void worldSelectOnLevelTwentyThreeShowsTheSecondWorld() {
        play(23);
        back();
        tap(800, 172);
        assertEquals(1, ((LevelSelectScene) scene()).currentWorld);
    }

    @Test
    public void leavingTheAppPausesAndTheAchievementsButtonOpensTheirScreen() {
        GameScene level = play(1);
        controller.pause();
        controller.resume();
        assertTrue(level.paused);
        tap(500, 422);
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        // The achievements screen is started for a result with request code 1234567 and the Play
        // Games view-achievements action.
        assertEquals(1234567, started.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started.intent.getAction());
    }
}
