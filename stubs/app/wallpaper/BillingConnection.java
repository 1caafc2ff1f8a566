// Stand-in for Google Play Billing's BillingClient (com.android.billingclient, not on Maven
// Central): a connection that answers unpaid.
package app.wallpaper;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing client stand-in: never subscribed, lists no products, refuses every purchase.
 */
public class BillingConnection {
    public boolean isSubscribed() {
        return false;
    }

    public List<SkuDetails> querySkuDetails(String skuType) {
        return new ArrayList<>();
    }

    public boolean purchase(Activity activity, SkuDetails sku) {
        return false;
    }
}
