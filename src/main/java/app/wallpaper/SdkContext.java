/*
 * Exposes the application context under a second name by delegating to SdkHelper.getContext().
 */
package app.wallpaper;

import android.content.Context;

/**
 * Second name for SdkHelper.getContext() used by MlUtils.
 */
public final class SdkContext {
    private SdkContext() {
    }

    public static Context getApplicationContext() {
        return SdkHelper.getContext();
    }
}
