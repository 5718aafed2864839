package billing;

import java.util.HashMap;
import java.util.Map;

/** The verified purchases the store reports as owned, by sku. */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    /** The owned purchase of the sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public void addPurchase(Purchase purchase) {
        purchases.put(purchase.sku, purchase);
    }
}
