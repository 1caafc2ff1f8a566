/*
 * Static access to the sign-in SDK settings: the application context taken from AppContextHolder,
 * a fixed graph domain, and a process-wide legacy-token flag.
 */
package app.wallpaper;

import android.content.Context;

/**
 * The few sign-in SDK settings the code reads (Facebook's FacebookSdk).
 */
public final class SdkHelper {
    /**
     * Volatile, so a value set on one thread is seen by readers on another.
     */
    private static volatile boolean legacyTokenSupported;

    private SdkHelper() {
    }

    /**
     * The application context, from the running app.
     */
    public static Context getContext() {
        Context app = AppContextHolder.getInstance();
        // Null when AppContextHolder has no instance yet.
        return app == null ? null : app.getApplicationContext();
    }

    public static String getGraphDomain() {
        return "facebook.com";
    }

    /**
     * Whether a token left in the legacy store is migrated; off unless set.
     */
    public static boolean isLegacyTokenSupported() {
        return legacyTokenSupported;
    }

    public static void setLegacyTokenSupported(boolean supported) {
        legacyTokenSupported = supported;
    }
}
