package app.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.FantasyApp;
import com.android.billingclient.api.SkuDetails;
import com.gartanor.PolicyActivity;
import com.gartanor.TermActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the subscriptions the billing service listed (FantasyApp.skuList). Tapping one starts
 * its purchase through BillingManager; the result comes back through FantasyApp's SkuListener.
 */
public class UpgradeDialog {
    public final Activity activity;
    public AlertDialog dialog;
    public List<SkuDetails> skus = new ArrayList<>();

    public UpgradeDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        skus = new ArrayList<>(FantasyApp.get().getSkuList());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Upgrade to Pro")
                .setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton("Privacy Policy", this::onPolicyClick)
                .setPositiveButton("Terms of Use", this::onTermsClick);
        if (skus.isEmpty()) {
            builder.setMessage("No subscription is available right now.");
        } else {
            CharSequence[] labels = new CharSequence[skus.size()];
            for (int i = 0; i < skus.size(); i++) {
                labels[i] = skus.get(i).getSku() + "  " + skus.get(i).getPrice();
            }
            builder.setItems(labels, this::onSkuClick);
        }
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onSkuClick(DialogInterface d, int which) {
        BillingManager.purchase(activity, skus.get(which));
    }

    private void onPolicyClick(DialogInterface d, int which) {
        activity.startActivity(new Intent(activity, PolicyActivity.class));
    }

    private void onTermsClick(DialogInterface d, int which) {
        activity.startActivity(new Intent(activity, TermActivity.class));
    }
}
