// Stand-in for the Play billing service: a store where nothing is paid (only a test may add an owned item).
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class UnpaidBillingService extends IInAppBillingService.Stub {
    private final List<String> buyRequests = new ArrayList<>();
    private final List<String> consumedTokens = new ArrayList<>();
    private final ArrayList<String> ownedSkus = new ArrayList<>();
    private final ArrayList<String> ownedData = new ArrayList<>();
    private final ArrayList<String> ownedSignatures = new ArrayList<>();

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    /** Nobody pays: every buy request is answered "user cancelled", with no buy intent. */
    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        buyRequests.add(sku);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 1);
        return bundle;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) {
        boolean inapp = "inapp".equals(type);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", inapp ? new ArrayList<>(ownedSkus) : new ArrayList<>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", inapp ? new ArrayList<>(ownedData) : new ArrayList<>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST",
                inapp ? new ArrayList<>(ownedSignatures) : new ArrayList<>());
        return bundle;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        consumedTokens.add(purchaseToken);
        return 0;
    }

    /** For tests only: makes getPurchases report an owned "inapp" item. */
    public synchronized void addOwnedPurchase(String sku, String purchaseJson, String signature) {
        ownedSkus.add(sku);
        ownedData.add(purchaseJson);
        ownedSignatures.add(signature);
    }

    /** The skus of every getBuyIntent call, in order. */
    public synchronized List<String> getBuyRequests() {
        return new ArrayList<>(buyRequests);
    }

    /** The tokens of every consumePurchase call, in order. */
    public synchronized List<String> getConsumedTokens() {
        return new ArrayList<>(consumedTokens);
    }
}
