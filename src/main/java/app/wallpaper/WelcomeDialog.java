/*
 * Builds an alert dialog on the given activity, titled with the app name, with a fixed welcome
 * message and an OK button.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;

import theme.fantasy.live.wallpaper.max.R;

/**
 * Greeting shown on the main screen (MainActivity shows it once per activity).
 */
public class WelcomeDialog {
    private final Activity activity;

    public WelcomeDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        // A new builder runs on every call, so each showDialog call shows another dialog; the null
        // listener means OK only dismisses it.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage("Welcome! Browse wallpapers and live wallpapers in the tabs below.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
