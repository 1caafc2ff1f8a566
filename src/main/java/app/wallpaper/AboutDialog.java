package app.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.gartanor.PolicyActivity;
import com.gartanor.TermActivity;

import theme.fantasy.live.wallpaper.max.R;

/**
 * About box: app name and version; links to the privacy policy and the terms pages.
 */
public class AboutDialog {
    public final Activity activity;
    public AlertDialog dialog;

    public AboutDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.about))
                .setMessage(activity.getString(R.string.app_name) + "\nVersion "
                        + DeviceCompat.getVersionName(activity))
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton("Privacy Policy", this::onPolicyClick)
                .setNeutralButton("Terms of Use", this::onTermsClick)
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onPolicyClick(DialogInterface d, int which) {
        activity.startActivity(new Intent(activity, PolicyActivity.class));
    }

    private void onTermsClick(DialogInterface d, int which) {
        activity.startActivity(new Intent(activity, TermActivity.class));
    }
}
