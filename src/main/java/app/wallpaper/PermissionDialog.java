package app.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import theme.fantasy.live.wallpaper.max.R;

/**
 * Explains the permission the lock-screen entry needs; "Allow" asks the system for it (the
 * answer reaches the activity's onPermissionsGranted/Denied).
 */
public class PermissionDialog {
    public static final int REQUEST_CODE = 1001;
    public final Activity activity;
    public AlertDialog dialog;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.lock_screen))
                .setMessage(activity.getString(R.string.should_permission_camera))
                .setPositiveButton("Allow", this::onAllowClick)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onAllowClick(DialogInterface d, int which) {
        ActivityCompat.requestPermissions(activity,
                new String[]{DeviceCompat.LOCK_SCREEN_PERMISSION}, REQUEST_CODE);
    }
}
