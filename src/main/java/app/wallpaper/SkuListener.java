/*
 * Callback interface through which BillingManager reports connection state, purchase results,
 * billing errors, the listed SKU details and subscription status.
 */
package app.wallpaper;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Events of BillingManager.
 */
public interface SkuListener {
    void onServiceDisconnected();

    void onClientReady(BillingConnection connection);

    void onPurchaseFailed();

    void onPurchaseCanceled();

    void onBillingError(int responseCode);

    void onSkuDetailsList(List<SkuDetails> list);

    void onSubscription(boolean subscribed);
}
