/*
 * Checks the activity's outside services through the running game: the analytics tracker, the like
 * overlay on the menu, the interstitial shown after a level win and the share button's Facebook
 * callback. Each test first reaches the menu with startToMenu, and tap(600, 420) opens the level
 * select before a level is loaded.
 */
package com.torralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.analytics.Tracker;
import com.torralio.ads.AdManager;
import com.torralio.manager.SceneManager;
import com.torralio.services.FacebookHelper;

import org.junit.Test;

import java.lang.reflect.Field;

public class ServicesTest extends GameTest {
    @Test
    public void theTrackerIsMadeOnceAndReportsTheScreen() throws Exception {
        startToMenu();
        controller.pause();
        controller.resume();
        // The tracker is a static field of GameActivity, so reflection reads it with a null
        // receiver; after a pause and a resume it must still hold exactly one hit, whose "&cd"
        // (screen name) is "MainActivity".
        Field field = GameActivity.class.getDeclaredField("tracker");
        field.setAccessible(true);
        Tracker tracker = (Tracker) field.get(null);
        assertEquals(1, tracker.getHits().size());
        assertEquals("MainActivity", tracker.getHits().get(0).get("&cd"));
    }

    @Test
    public void theLikeOverlayShowsOnTheMenuAndGoesWhenALevelStarts() {
        startToMenu();
        View container = (View) activity.likeView.getParent().getParent();
        assertEquals(View.VISIBLE, container.getVisibility());
        tap(600, 420);
        SceneManager.getInstance().loadGameScene(context().engine, 1);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void winningTheThirdLevelShowsAnInterstitial() {
        startToMenu();
        tap(600, 420);
        SceneManager.getInstance().loadGameScene(context().engine, 3);
        advance(1);
        int shows = AdManager.instance.interstitialAd.getShowCount();
        com.torralio.level.GameScene level = (com.torralio.level.GameScene) scene();
        // Body positions are pixels divided by 32, so (55, 3) is the level exit at pixel (1760,
        // 96) that the level tests place the player on to win.
        level.player.body.setTransform(1760 / 32f, 96 / 32f, 0);
        advance(0.5);
        assertEquals(shows + 1, AdManager.instance.interstitialAd.getShowCount());
    }

    @Test
    public void theShareButtonSharesThroughTheShareCallbackManager() {
        startToMenu();
        activity.shareButton.performClick();
        assertTrue(FacebookHelper.instance.shareCallbackManager.onActivityResult(com.facebook.share.widget.ShareDialog.REQUEST_CODE,
                Activity.RESULT_CANCELED, null));
    }
}
