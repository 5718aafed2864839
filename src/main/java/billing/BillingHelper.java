/*
 * Connects to the in-app billing service, turns its replies into BillingResult values and keeps
 * the store's purchases only when their signatures verify. SetupServiceConnection stores the bound
 * service and the support flags, and it sets setupDone only when "inapp" billing is supported.
 * After that, consumeAsync and QueryInventoryTask call the service off the caller's thread and
 * post their results back through a Handler. handleActivityResult turns the purchase screen's
 * result into a verified Purchase for purchaseListener. One async operation may run at a time:
 * each flagStartAsync must be matched by a flagEndAsync before the next start.
 */
package billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * The game's in-app billing (v3) helper. GameActivity and StoreScene drive set-up, the purchase flow
 * and disposal themselves through its fields; it keeps the rest: the checks, the async flag, the
 * activity result of a purchase, inventory queries, consumption and the signature check.
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";

    /**
     * Only switches logDebug output on or off.
     */
    public boolean debugLog;
    /**
     * Set only by SetupServiceConnection once "inapp" support is confirmed; checkSetupDone throws
     * until then.
     */
    public boolean setupDone;
    /**
     * Checked by checkNotDisposed, by the async tasks before they post a result and by
     * onServiceConnected, which ignores a connection that arrives after disposal.
     */
    public boolean disposed;
    /**
     * True only when setup succeeded and the "subs" support check also returned 0.
     */
    public boolean subscriptionsSupported;
    public Context context;
    public ServiceConnection serviceConnection;
    /**
     * Nulled by onServiceDisconnected; consume and queryPurchases copy it into a local first, so
     * one call sees a single value throughout.
     */
    public IInAppBillingService service;
    /**
     * May be null; it then gets no purchase results.
     */
    public OnPurchaseFinishedListener purchaseListener;
    /** The request code of the launched purchase flow; -1 until one is launched. */
    public int requestCode = -1;
    /**
     * Item type stamped on the Purchase that handleActivityResult builds, so it must match the
     * flow that was launched.
     */
    public String purchasingItemType;

    /**
     * Key for verifyPurchase; null or empty makes every verification fail, so no purchase is ever
     * accepted.
     */
    private final String publicKey;
    /**
     * Read and written only inside the synchronized flag methods, since ends arrive from
     * background threads.
     */
    private boolean asyncInProgress;
    private String asyncOperation = "";

    /**
     * Only stores its arguments; nothing is bound or checked until set-up runs.
     */
    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.publicKey = base64PublicKey;
    }

    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    /**
     * inv is null whenever result is not a success.
     */
    public interface QueryInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inv);
    }

    /**
     * info is non-null only on a successful, verified purchase.
     */
    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase info);
    }

    public interface ConsumeListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("Billing helper was disposed of, so it cannot be used.");
        }
    }

    /**
     * The operation name only goes into the exception message.
     */
    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("Billing helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * A second start before flagEndAsync throws, which keeps consume, inventory queries and the
     * purchase flow from overlapping.
     */
    public synchronized void flagStartAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    /**
     * Clears the flag unconditionally, even when no operation was started.
     */
    public synchronized void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    /** Handles the result of the purchase flow; false when the request code is not the flow's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the disposal and setup checks, so every activity result can be passed
        // here and unrelated ones cost nothing.
        if (requestCode != this.requestCode) {
            return false;
        }
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // The flag is ended before the data is examined, so every outcome below, failures
        // included, frees it for the next operation.
        flagEndAsync();

        BillingResult result;
        Purchase purchase = null;
        if (data == null) {
            result = new BillingResult(-1002, "Null data in purchase activity result.");
        } else {
            Bundle extras = data.getExtras();
            // Missing extras count as an empty bundle, which getResponseCodeFromBundle reads as 0;
            // the outcome then rests on resultCode alone.
            int response = getResponseCodeFromBundle(extras == null ? new Bundle() : extras);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            // Success needs both RESULT_OK from the activity and a 0 response code from the
            // extras.
            if (resultCode == Activity.RESULT_OK && response == 0) {
                if (purchaseData == null || dataSignature == null) {
                    result = new BillingResult(-1008, "Purchase data or signature missing.");
                } else {
                    try {
                        // The data is parsed before verification so the failure message can name
                        // the sku; malformed JSON ends as -1002.
                        Purchase bought = new Purchase(purchasingItemType, purchaseData, dataSignature);
                        if (verifyPurchase(publicKey, purchaseData, dataSignature)) {
                            purchase = bought;
                            result = new BillingResult(0, "Success");
                        } else {
                            result = new BillingResult(-1003, "Signature verification failed for sku " + bought.sku);
                        }
                    } catch (JSONException e) {
                        result = new BillingResult(-1002, "Failed to parse purchase data.");
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // The service's own code passes through; for example, 7 yields a message ending
                // "(response: 7:Item Already Owned)".
                result = new BillingResult(response, "Problem purchasing item.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = new BillingResult(-1005, "User canceled.");
            } else {
                result = new BillingResult(-1006, "Unknown purchase response.");
            }
        }
        logDebug("Purchase finished: " + result);
        // Every handled result reaches the listener, failures included; purchase stays null unless
        // verification passed.
        if (purchaseListener != null) {
            purchaseListener.onPurchaseFinished(result, purchase);
        }
        // True whenever the request code matched, even if the purchase failed.
        return true;
    }

    /** Consumes the purchase on a background thread and reports on the calling thread. */
    public void consumeAsync(Purchase purchase, ConsumeListener listener) {
        // The checks run before the flag is taken, so a disposed or unset helper throws without
        // blocking later operations.
        checkNotDisposed();
        checkSetupDone("consume");
        flagStartAsync("consume");
        // Bound to the calling thread's looper, so the listener runs back on the thread that
        // called consumeAsync.
        Handler handler = new Handler(Looper.myLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BillingResult result = consume(purchase);
                // The flag is freed before the listener is posted, so the listener may start the
                // next operation.
                flagEndAsync();
                if (!disposed && listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConsumeFinished(purchase, result);
                        }
                    });
                }
            }
        }).start();
    }

    private BillingResult consume(Purchase purchase) {
        // Only "inapp" items can be consumed; a "subs" purchase gets -1010 without any service
        // call.
        if (!"inapp".equals(purchase.itemType)) {
            return new BillingResult(-1010, "Items of type '" + purchase.itemType + "' can't be consumed.");
        }
        // Purchase builds its token with optString, which gives "" rather than null, so this empty
        // check covers an absent token.
        if (purchase.token.isEmpty()) {
            return new BillingResult(-1007, "Purchase is missing its token for sku: " + purchase.sku);
        }
        IInAppBillingService billing = service;
        Context ctx = context;
        try {
            if (billing == null || ctx == null) {
                // A missing service or context is raised as RemoteException so that it shares the
                // -1001 result below.
                throw new RemoteException("Billing service disconnected.");
            }
            // The first argument is the billing API version, 3, as in the other service calls.
            int response = billing.consumePurchase(3, ctx.getPackageName(), purchase.token);
            return response == 0 ? new BillingResult(0, "Successful consume of sku " + purchase.sku)
                    : new BillingResult(response, "Error consuming sku " + purchase.sku);
        } catch (RemoteException e) {
            return new BillingResult(-1001, "Remote exception while consuming sku " + purchase.sku);
        }
    }

    /** Adds the owned and verified purchases of the type; returns 0 or the failing response code. */
    int queryPurchases(Inventory inventory, String itemType) throws RemoteException, JSONException {
        IInAppBillingService billing = service;
        Context ctx = context;
        if (billing == null || ctx == null) {
            throw new RemoteException("Billing service disconnected.");
        }
        // Null asks for the first page; each later request passes the token the previous page
        // returned.
        String continuationToken = null;
        do {
            Bundle owned = billing.getPurchases(3, ctx.getPackageName(), itemType, continuationToken);
            int response = getResponseCodeFromBundle(owned);
            if (response != 0) {
                return response;
            }
            ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The item list is required even though it is not read; the signature list must be at
            // least as long as the data list because the two are indexed together.
            if (owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST") == null || dataList == null
                    || signatureList == null || signatureList.size() < dataList.size()) {
                return -1002;
            }
            for (int i = 0; i < dataList.size(); i++) {
                String purchaseData = dataList.get(i);
                String dataSignature = signatureList.get(i);
                // One bad signature aborts the whole query with -1003; purchases already added
                // stay in the inventory, though QueryInventoryTask then discards it.
                if (!verifyPurchase(publicKey, purchaseData, dataSignature)) {
                    logDebug("Purchase signature verification failed: " + purchaseData);
                    return -1003;
                }
                inventory.addPurchase(new Purchase(itemType, purchaseData, dataSignature));
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (continuationToken != null && !continuationToken.isEmpty());
        return 0;
    }

    /**
     * True only when the key, the data and the signature are all given and the signature is a valid
     * SHA1withRSA signature of the data under the base64 X.509 RSA public key.
     */
    static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // Any missing input fails at once without touching the crypto classes.
        if (isEmpty(base64PublicKey) || isEmpty(signedData) || isEmpty(signature)) {
            return false;
        }
        try {
            // Malformed base64 throws IllegalArgumentException, which the catch turns into false,
            // as it does a bad key or signature.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The bundle's RESPONSE_CODE (an Integer or a Long); 0 when it has none. */
    @SuppressWarnings("deprecation")
    public static int getResponseCodeFromBundle(Bundle bundle) {
        if (bundle == null) {
            // A null bundle is a bad response, unlike a bundle that merely lacks the code.
            return -1002;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            // An absent RESPONSE_CODE counts as OK.
            return 0;
        } else if (code instanceof Integer) {
            return (Integer) code;
        } else if (code instanceof Long) {
            // The Long is narrowed to int.
            return (int) ((Long) code).longValue();
        }
        // A value of any other type counts as a bad response.
        return -1002;
    }

    /**
     * For example, -1005 gives "-1005:User cancelled", which BillingResult appends to its message.
     */
    public static String getResponseDesc(int code) {
        return code + ":" + getResponseText(code);
    }

    private static String getResponseText(int code) {
        switch (code) {
            case 0:
                return "OK";
            case 1:
                return "User Canceled";
            case 2:
                return "Unknown";
            case 3:
                return "Billing Unavailable";
            case 4:
                return "Item unavailable";
            case 5:
                return "Invalid arguments provided to API";
            case 6:
                return "Error";
            case 7:
                return "Item Already Owned";
            case 8:
                return "Item not owned";
            case -1000:
                return "Error";
            case -1001:
                return "Remote exception";
            case -1002:
                return "Bad response";
            case -1003:
                return "Signature verification failed";
            case -1004:
                return "Failed to send intent";
            case -1005:
                return "User cancelled";
            case -1006:
                return "Unknown purchase response";
            case -1007:
                return "Missing token";
            case -1008:
                return "Missing purchase data";
            case -1009:
                return "Subscriptions not available";
            case -1010:
                return "Invalid consumption attempt";
            case -1011:
                return "Unknown error";
            default:
                // Codes not listed above fall here, giving the same text as code 2.
                return "Unknown";
        }
    }

    private void logDebug(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }

    /** Queries the owned "inapp" items, ends the async flag and posts the result to the handler. */
    public static class QueryInventoryTask implements Runnable {
        private final BillingHelper helper;
        private final QueryInventoryListener listener;
        private final Handler handler;

        public QueryInventoryTask(BillingHelper helper, QueryInventoryListener listener, Handler handler) {
            this.helper = helper;
            this.listener = listener;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Only "inapp" purchases are queried; subscriptions never enter this inventory.
            Inventory inventory = new Inventory();
            BillingResult result;
            try {
                int response = helper.queryPurchases(inventory, "inapp");
                result = response == 0 ? new BillingResult(0, "Inventory refresh successful.")
                        : new BillingResult(response, "Error refreshing inventory (querying owned items).");
            } catch (RemoteException e) {
                result = new BillingResult(-1001, "Remote exception while refreshing inventory.");
            } catch (JSONException e) {
                result = new BillingResult(-1002, "Error parsing JSON response while refreshing inventory.");
            }
            // The flag is ended on every path before the result is posted.
            helper.flagEndAsync();
            // A failed query hands the listener null rather than a partly filled inventory.
            Inventory owned = result.isSuccess() ? inventory : null;
            BillingResult finished = result;
            // After disposal, the result is dropped instead of posted.
            if (!helper.disposed && listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(finished, owned);
                    }
                });
            }
        }
    }

    /** Binds the service, checks billing support and reports the set-up result. */
    public static class SetupServiceConnection implements ServiceConnection {
        private final BillingHelper helper;
        private final SetupListener listener;

        public SetupServiceConnection(BillingHelper helper, SetupListener listener) {
            this.helper = helper;
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A connection that arrives after disposal is ignored and the listener is never
            // called.
            if (helper.disposed) {
                return;
            }
            helper.service = IInAppBillingService.Stub.asInterface(binder);
            BillingResult result;
            try {
                // A null interface is turned into RemoteException so that it gets the same -1001
                // result as a failed call.
                if (helper.service == null) {
                    throw new RemoteException("Billing service not reachable.");
                }
                String packageName = helper.context.getPackageName();
                int response = helper.service.isBillingSupported(3, packageName, "inapp");
                // A non-zero answer leaves setupDone false, so later operations throw in
                // checkSetupDone.
                if (response != 0) {
                    helper.subscriptionsSupported = false;
                    result = new BillingResult(response, "Error checking for billing v3 support.");
                } else {
                    // The "subs" answer only sets the flag; it does not affect whether setup
                    // succeeds.
                    helper.subscriptionsSupported = helper.service.isBillingSupported(3, packageName, "subs") == 0;
                    helper.setupDone = true;
                    result = new BillingResult(0, "Setup successful.");
                }
            } catch (RemoteException e) {
                result = new BillingResult(-1001, "RemoteException while setting up in-app billing.");
            }
            helper.logDebug("Setup finished: " + result);
            if (listener != null) {
                listener.onSetupFinished(result);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later consume calls then report -1001, and inventory queries report it through their
            // RemoteException.
            helper.service = null;
        }
    }
}
