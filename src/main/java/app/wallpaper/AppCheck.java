/*
 * Compares the running process's name with the app's package name.
 */
package app.wallpaper;

import android.app.Application;

/**
 * Process checks.
 */
public class AppCheck {
    /**
     * True in the app's main process (process name equal to the package name, or unknown).
     */
    public static boolean isMainProcess() {
        String name = Application.getProcessName();
        // A null process name counts as the main process, so callers still run their main-process
        // work.
        return name == null || name.equals(AppContextHolder.getInstance().getPackageName());
    }
}
