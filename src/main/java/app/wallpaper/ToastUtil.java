/*
 * Shows short or long toasts through the context held by AppContextHolder, so no activity
 * reference is needed.
 */
package app.wallpaper;

import android.widget.Toast;

/**
 * Toasts on the application context (callers are on the main thread).
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(AppContextHolder.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(AppContextHolder.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
