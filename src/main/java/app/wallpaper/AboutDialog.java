/*
 * Shows an About alert for the given activity. The title and message come from string resources,
 * with the version name from DeviceCompat appended. OK only dismisses the dialog, and the other
 * two buttons start the policy and terms screens through the shared opens() listener factory.
 */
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
    private final Activity activity;

    public AboutDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.about))
                .setMessage(activity.getString(R.string.app_name) + "\nVersion "
                        + DeviceCompat.getVersionName(activity))
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton("Privacy Policy", opens(activity, PolicyActivity.class))
                .setNeutralButton("Terms of Use", opens(activity, TermActivity.class))
                .show();
    }

    /** A button that opens the page (also used by UpgradeDialog). */
    static DialogInterface.OnClickListener opens(Activity activity, Class<?> page) {
        // The listener ignores the dialog and the button index. Each click starts a new explicit
        // Intent for the page class from the captured activity.
        return (d, which) -> activity.startActivity(new Intent(activity, page));
    }
}
