/*
 * Static facade over one BillingConnection and one SkuListener. start must run first, because
 * querySkuDetails and purchase use both fields. Every answer reaches the listener on the calling
 * thread, during the call.
 */
package app.wallpaper;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

/**
 * The app's billing wrapper. It talks to a BillingConnection (the stand-in for Google Play
 * Billing's client, in stubs/), which answers unpaid: it lists one subscription, reports none
 * bought, and refuses every purchase.
 */
public class BillingManager {
    private static SkuListener listener;
    private static BillingConnection connection;

    /** Connects, then reports the client ready and the current subscription state. */
    public static void start(SkuListener skuListener) {
        listener = skuListener;
        connection = new BillingConnection();
        skuListener.onClientReady(connection);
        skuListener.onSubscription(connection.isSubscribed());
    }

    /** Reports the products of the given type ("subs" or "inapp"). */
    public static void querySkuDetails(String skuType) {
        listener.onSkuDetailsList(connection.querySkuDetails(skuType));
    }

    /** Starts a purchase; the stand-in answers with onPurchaseFailed(). */
    public static void purchase(Activity activity, SkuDetails sku) {
        // A true result counts as an active subscription; anything else is reported as a failed
        // purchase.
        if (connection.purchase(activity, sku)) {
            listener.onSubscription(true);
        } else {
            listener.onPurchaseFailed();
        }
    }
}
