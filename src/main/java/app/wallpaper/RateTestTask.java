/*
 * Builds the rate dialog in code: a five-star bar preset to full, centred in a frame. Rate opens a
 * market link built from this package's name, and Later only closes the dialog.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

/**
 * Test of the rate-us dialog: five stars; "Rate" opens the app's store page.
 */
public class RateTestTask {
    private final Activity activity;

    public RateTestTask(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // A step of 1 limits the bar to whole stars, 0 to 5.
        ratingBar.setStepSize(1f);
        ratingBar.setRating(5f);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(ratingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("Enjoying the app? Please rate it.")
                .setView(frame)
                .setPositiveButton("Rate", this::onRateClick)
                .setNegativeButton("Later", null)
                .show();
    }

    private void onRateClick(DialogInterface d, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            // startActivity throws ActivityNotFoundException when nothing handles the market
            // scheme; catching it keeps the click from crashing the app.
            activity.startActivity(intent);
        } catch (Exception e) {
            // No store app on this device.
            e.printStackTrace();
        }
    }
}
