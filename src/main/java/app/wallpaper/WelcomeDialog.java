package app.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;

import theme.fantasy.live.wallpaper.max.R;

/**
 * Greeting shown on the main screen (MainActivity shows it once per activity).
 */
public class WelcomeDialog {
    public final Activity activity;
    public AlertDialog dialog;

    public WelcomeDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage("Welcome! Browse wallpapers and live wallpapers in the tabs below.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
