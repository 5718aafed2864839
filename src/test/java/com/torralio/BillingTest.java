/*
 * Tests the activity's billing flow against the billing service that GameTest installs on the
 * device. Owned items whose signature fails the check grant no premium and no unlocked world. A
 * purchase result with such a signature, or with an unmatched request code, adds no coins. A
 * successful flower purchase credits 5000 coins and is then consumed. Response code 7 shows the
 * already-purchased message in a dialog.
 */
package com.torralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import billing.BillingResult;
import billing.Purchase;

import org.junit.Test;

public class BillingTest extends GameTest {
    /**
     * Purchase data for the flower product. Its token is the one the third test expects to be
     * consumed.
     */
    private static final String FLOWER = "{\"productId\":\"flower\",\"purchaseToken\":\"token-1\"}";

    /**
     * Coins are read from the "play_games" preferences, defaulting to 0.
     */
    private int coins() {
        return activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", 0);
    }

    @Test
    public void setUpSucceedsAndAnOwnedItemThatIsNotSignedIsRefused() throws Exception {
        billingService.addOwnedPurchase("remove_ads", "{\"productId\":\"remove_ads\",\"purchaseToken\":\"token-2\"}", "c2ln");
        billingService.addOwnedPurchase("unlock_world_2", "{\"productId\":\"unlock_world_2\",\"purchaseToken\":\"token-3\"}", "c2ln");
        start();
        // Setup finishes on another thread, and waitForBilling then lets the owned-items query
        // finish before the asserts.
        waitFor(() -> activity.billingHelper.setupDone);
        waitForBilling();
        assertFalse(activity.premium);
        assertFalse(activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE)
                .getBoolean("world_unlocked1", false));
    }

    @Test
    public void aPurchaseResultWithABadSignatureIsRefused() throws Exception {
        start();
        waitFor(() -> activity.billingHelper.setupDone);
        waitForBilling();
        // The request code is set by hand, so 10002 must be refused before its data is looked at.
        activity.billingHelper.requestCode = 10001;
        activity.billingHelper.purchaseListener = activity.purchaseListener;
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", FLOWER)
                .putExtra("INAPP_DATA_SIGNATURE", "c2ln");
        assertFalse(activity.billingHelper.handleActivityResult(10002, Activity.RESULT_OK, data));
        activity.onActivityResult(10001, Activity.RESULT_OK, data);
        assertEquals(0, coins());
    }

    @Test
    public void aSuccessfulFlowerPurchaseAddsFiveThousandCoinsAndIsConsumed() throws Exception {
        start();
        waitFor(() -> activity.billingHelper.setupDone);
        waitForBilling();
        // Calls the listener directly with response 0, so this checks only the crediting and
        // consumption.
        activity.purchaseListener.onPurchaseFinished(new BillingResult(0, "Success"), new Purchase("inapp", FLOWER, ""));
        assertEquals(5000, coins());
        // Consumption finishes asynchronously, hence the second wait.
        waitForBilling();
        assertTrue(billingService.getConsumedTokens().contains("token-1"));
    }

    @Test
    public void anItemAlreadyOwnedIsToldToThePlayer() {
        start();
        // Response 7 with no purchase, then a short advance lets the dialog appear.
        activity.purchaseListener.onPurchaseFinished(new BillingResult(7, ""), null);
        advance(0.1);
        assertEquals("You have already purchased this item.", ((android.widget.TextView) org.robolectric.shadows
                .ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
