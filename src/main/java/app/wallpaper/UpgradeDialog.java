/*
 * Builds an alert dialog over the SKU list that FantasyApp currently holds: one tappable item per
 * SKU, or a fixed message when there is none, plus buttons that open the policy and terms screens.
 * Picking an item hands that SkuDetails to BillingManager.purchase together with the dialog's
 * activity.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;

import com.FantasyApp;
import com.android.billingclient.api.SkuDetails;
import com.gartanor.PolicyActivity;
import com.gartanor.TermActivity;

import java.util.List;

/**
 * Offers the subscriptions the billing service listed (FantasyApp.skuList). Tapping one starts
 * its purchase through BillingManager; the result comes back through FantasyApp's SkuListener.
 */
public class UpgradeDialog {
    private final Activity activity;

    public UpgradeDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        // Read at show time, so a list filled later is only seen on the next showDialog call.
        List<SkuDetails> skus = FantasyApp.get().getSkuList();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Upgrade to Pro")
                .setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton("Privacy Policy", AboutDialog.opens(activity, PolicyActivity.class))
                .setPositiveButton("Terms of Use", AboutDialog.opens(activity, TermActivity.class));
        if (skus.isEmpty()) {
            builder.setMessage("No subscription is available right now.");
        } else {
            CharSequence[] labels = new CharSequence[skus.size()];
            for (int i = 0; i < skus.size(); i++) {
                // Each label is the SKU id and its formatted price, separated by two spaces.
                labels[i] = skus.get(i).getSku() + "  " + skus.get(i).getPrice();
            }
            builder.setItems(labels, (d, which) -> BillingManager.purchase(activity, skus.get(which)));
        }
        builder.show();
    }
}
