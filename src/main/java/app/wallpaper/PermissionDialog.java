/*
 * Two-button dialog with its title and text taken from string resources. Only the positive button
 * acts: it requests the single DeviceCompat.LOCK_SCREEN_PERMISSION with REQUEST_CODE. Cancel just
 * closes the dialog.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.core.app.ActivityCompat;

import theme.fantasy.live.wallpaper.max.R;

/**
 * Explains the permission the lock-screen entry needs; "Allow" asks the system for it (the
 * answer reaches the activity's onPermissionsGranted/Denied).
 */
public class PermissionDialog {
    /**
     * Sent with the permission request and returned with its result, so the result can be matched
     * to this request.
     */
    private static final int REQUEST_CODE = 1001;
    private final Activity activity;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.lock_screen))
                .setMessage(activity.getString(R.string.should_permission_camera))
                .setPositiveButton("Allow", (d, which) -> ActivityCompat.requestPermissions(activity,
                        new String[]{DeviceCompat.LOCK_SCREEN_PERMISSION}, REQUEST_CODE))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
