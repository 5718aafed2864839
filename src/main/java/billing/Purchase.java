package billing;

import org.json.JSONException;
import org.json.JSONObject;

/** An owned or just bought item, read from the store's signed purchase data. */
public class Purchase {
    public final String itemType;
    public final String sku;
    public final String token;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.sku = json.optString("productId");
        String purchaseToken = json.optString("purchaseToken");
        this.token = purchaseToken.isEmpty() ? json.optString("token") : purchaseToken;
    }
}
