// Stand-in for Google Play Billing's BillingClient (com.android.billingclient, not on Maven
// Central): a connection that answers unpaid.
package app.wallpaper;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing client stand-in: lists one subscription and answers unpaid (not subscribed, every
 * purchase refused). Only a test's own call to setPaid(true) makes it answer paid.
 */
public class BillingConnection {
    private static boolean paid;

    /** For tests only: the one way to make the stand-in answer paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public boolean isSubscribed() {
        return paid;
    }

    public List<SkuDetails> querySkuDetails(String skuType) {
        List<SkuDetails> list = new ArrayList<>();
        try {
            list.add(new SkuDetails("{\"productId\":\"pro_monthly\",\"type\":\"" + skuType + "\",\"price\":\"$1.99\"}"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public boolean purchase(Activity activity, SkuDetails sku) {
        return paid;
    }
}
