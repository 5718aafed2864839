/*
 * Checks the store, opened from the level select or a level: coin purchases and their effects in
 * the next level, paid items sent to the billing service, the invite reward, the ad banner and the
 * gold shop's rewards. Coins live in "coinsCollectedGP" of the "play_games" preferences. open
 * writes them before going to the level select, then taps the store button at (1080, 650).
 */
package com.torralio.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.torralio.ads.AdManager;
import com.torralio.services.ActivityHelper;
import com.torralio.soku.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreSceneTest extends LevelTest {
    /** where the buy button of the n-th item shows before the row is dragged */
    private static float buy(int item) {
        // Buttons sit 260 apart from x 150: item 0 at 150, item 2 at 670, and item 5 at 1450,
        // which is tapped at 650 after the row is dragged 800 to the left.
        return 150 + 260 * item;
    }

    private SharedPreferences coins() {
        return activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
    }

    /** Opens the store from the level select with the given coins. */
    private StoreScene open(int coins) {
        startToMenu();
        coins().edit().putInt("coinsCollectedGP", coins).commit();
        tap(600, 420);
        tap(1080, 650);
        return (StoreScene) scene().getChildScene();
    }

    @Test
    public void buyingAnItemWithEnoughCoinsTakesItsCostAndRecordsIt() {
        open(1200);
        tap(buy(2), 220);
        // Item 2 costs 750, so 1200 leaves 450.
        assertEquals(450, coins().getInt("coinsCollectedGP", 0));
        assertTrue(activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).getBoolean("star", false));
        assertEquals(activity.getString(R.string.store_purchase_successfull), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFourItemsBoughtWithCoinsActInTheNextLevel() {
        open(3250);
        for (int item = 0; item < 4; item++) {
            tap(buy(item), 220);
        }
        // The four items cost 3250 in all (item 0 is 500, item 2 is 750), leaving 0.
        assertEquals(0, coins().getInt("coinsCollectedGP", -1));
        tap(100, 630);
        GameScene level = play(1);
        assertTrue(find(level, CoinCollector.class).get(0).isVisible());
        assertEquals(2, level.player.powerLevel);
        // In the level the hidden block shows, the player starts at power level 2, the first hit
        // is absorbed and a hit 1.5 seconds later costs one level.
        level.player.hurt();
        assertEquals(2, level.player.powerLevel);
        advance(1.5);
        level.player.hurt();
        assertEquals(1, level.player.powerLevel);
    }

    @Test
    public void withTooFewCoinsABuyChangesNothing() {
        open(100);
        tap(buy(2), 220);
        assertEquals(100, coins().getInt("coinsCollectedGP", 0));
        assertFalse(activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).getBoolean("star", false));
        assertEquals(activity.getString(R.string.store_purchase_no_coins), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidItemGoesToTheBillingServiceWhichAnswersUnpaid() throws Exception {
        open(100);
        waitFor(() -> activity.billingHelper.setupDone);
        // Billing setup must finish before the drag and tap so the buy reaches the stub service,
        // which answers every buy with response code 1 and no intent; coins stay unchanged.
        waitForBilling();
        touch(MotionEvent.ACTION_DOWN, 1000, 500);
        touch(MotionEvent.ACTION_MOVE, 200, 500);
        touch(MotionEvent.ACTION_UP, 200, 500);
        tap(buy(5) - 800, 220);
        assertTrue(billingService.getBuyRequests().contains("mushroom"));
        assertEquals(100, coins().getInt("coinsCollectedGP", 0));
    }

    @Test
    public void anInviteAnswersAsClosedAndOnlyAReportedSuccessAddsCoins() {
        open(0);
        tap(buy(4), 220);
        // The invite is answered as closed, giving an error toast and no coins; only a RESULT_OK
        // for the invite request code adds 100.
        assertEquals("Error while inviting friend", ShadowToast.getTextOfLatestToast());
        assertEquals(0, coins().getInt("coinsCollectedGP", 0));
        activity.onActivityResult(com.facebook.share.widget.AppInviteDialog.REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals(100, coins().getInt("coinsCollectedGP", 0));
    }

    @Test
    public void theStoreHidesTheBannerAndItsBackButtonHandsTheCoinsToTheLevel() {
        GameScene level = play(1);
        coins().edit().putInt("coinsCollectedGP", 2000).commit();
        tap(1130, 660);
        assertTrue(level.getChildScene() instanceof StoreScene);
        assertEquals(View.GONE, AdManager.instance.adView.getVisibility());
        tap(buy(0), 220);
        tap(100, 630);
        // From a level the store hides the banner; back hands the remaining 1500 of 2000 coins to
        // the level's coinCount and shows the banner again.
        assertEquals(1500, level.coinCount);
        assertEquals(0, level.hud.A(), 0);
        assertEquals(View.VISIBLE, AdManager.instance.adView.getVisibility());
    }

    @Test
    public void aSkippedVideoAddsNothingAWatchedOneAndRatingAddCoins() {
        StoreScene store = open(0);
        tap(1110, 630);
        GoldShopScene shop = (GoldShopScene) store.getChildScene();
        tap(400, 322);
        assertEquals(0, coins().getInt("coinsCollectedGP", 0));
        // The video tap alone adds nothing; the completion callback for "rewardedVideo" adds 100
        // and updates the shop's coin text.
        ActivityHelper.getInstance().onVideoCompleted("rewardedVideo", false);
        assertEquals(100, coins().getInt("coinsCollectedGP", 0));
        assertEquals("Coins : 100", shop.coinsText.getText().toString());
        int toasts = ShadowToast.shownToastCount();
        tap(800, 322);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        touch(MotionEvent.ACTION_DOWN, 600, 322);
        // A press on the rate button released at y 100 does not count; a tap on it adds 500, opens
        // the market search and hides the button.
        touch(MotionEvent.ACTION_UP, 600, 100);
        assertEquals(100, coins().getInt("coinsCollectedGP", 0));
        tap(600, 322);
        assertEquals(600, coins().getInt("coinsCollectedGP", 0));
        assertEquals("market://search?q=contoso%20labs&c=apps",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        assertFalse(shop.rateButton.isVisible());
        tap(924, 507);
        // The close button at (924, 507) removes the gold shop.
        assertEquals(null, store.getChildScene());
    }
}
