/*
 * Checks the menu's buttons: play, rate and more games, the music slider in the settings, and the
 * back key's quit dialog.
 */
package com.torralio.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MotionEvent;

import com.torralio.GameTest;

import org.junit.Test;

public class MenuSceneTest extends GameTest {
    @Test
    public void playShowsTheLevelSelect() {
        startToMenu();
        tap(600, 420);
        assertTrue(scene() instanceof LevelSelectScene);
    }

    @Test
    public void rateAndMoreGamesOpenTheMarket() {
        startToMenu();
        // Rate opens the market page of the app's own package; more games only has to use the
        // market scheme.
        tap(450, 200);
        assertEquals("market://details?id=com.torralio.soku.main",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        tap(750, 200);
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void theMusicSliderSetsAndSavesTheMusicVolume() {
        startToMenu();
        tap(1120, 70);
        // the knob stands at a quarter of its track (the default volume); drag it to the middle
        touch(MotionEvent.ACTION_DOWN, 550, 402);
        touch(MotionEvent.ACTION_MOVE, 700, 402);
        // Released at x 650 the knob stands half way, so 0.5 is saved as "sound_music" and set as
        // the master volume.
        touch(MotionEvent.ACTION_UP, 650, 402);
        assertEquals(0.5f, activity.getSharedPreferences("sound", Context.MODE_PRIVATE).getFloat("sound_music", 0), 0.001f);
        assertEquals(0.5f, context().engine.d().getMasterVolume(), 0.001f);
    }

    @Test
    public void theBackKeyAsksBeforeQuitting() {
        startToMenu();
        back();
        // The back key opens a dialog: (720, 352) dismisses it and keeps the menu, and (480, 352)
        // finishes the activity.
        tap(720, 352);
        assertFalse(activity.isFinishing());
        assertTrue(scene() instanceof MenuScene);
        back();
        tap(480, 352);
        assertTrue(activity.isFinishing());
    }
}
