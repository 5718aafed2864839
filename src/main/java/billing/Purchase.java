package billing;

import org.json.JSONException;
import org.json.JSONObject;

/** An owned or just bought item, read from the store's signed purchase data. */
public class Purchase {
    public final String itemType;
    public final String originalJson;
    public final String signature;
    public final String sku;
    public final String token;
    public final String orderId;
    public final String developerPayload;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.sku = json.optString("productId");
        String purchaseToken = json.optString("purchaseToken");
        this.token = purchaseToken.isEmpty() ? json.optString("token") : purchaseToken;
        this.orderId = json.optString("orderId");
        this.developerPayload = json.optString("developerPayload");
    }

    @Override
    public String toString() {
        return "Purchase(" + itemType + "): " + originalJson;
    }
}
