/*
 * Static helpers that read the installed package's version name and whether LOCK_SCREEN_PERMISSION
 * is granted.
 */
package app.wallpaper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Device and package facts the screens ask about.
 */
public class DeviceCompat {
    /** The permission the lock-screen entry needs (PermissionDialog asks for it). */
    public static final String LOCK_SCREEN_PERMISSION = Manifest.permission.CAMERA;

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName and a missing package both come back as an empty string, so
            // callers never get null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** No device is known to refuse the lock-screen wallpaper; the caller's SDK check covers older releases. */
    public static boolean isLimited() {
        return false;
    }

    public static boolean isPermissionGranted(Context context) {
        // This only checks the grant; it does not ask for the permission.
        return ContextCompat.checkSelfPermission(context, LOCK_SCREEN_PERMISSION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
