/*
 * Colours an activity's status bar. Every public method ends in setStatusBarColor, which clears
 * translucency and asks the window to draw the system bar background so that the colour takes
 * effect.
 */
package app.wallpaper;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring (in the manner of com.jaeger.library.StatusBarUtil, which is not on Maven
 * Central).
 */
public class StatusBarUtil {

    /** Sets the status bar to the colour. */
    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** Sets the status bar to the colour darkened by alpha (0 keeps it, 255 gives black). */
    public static void setStatusBarColorWithAlpha(Activity activity, int color, int alpha) {
        // Factor a scales each channel: alpha 51 gives a = 0.8, so red 200 becomes (int)(160 +
        // 0.5) = 160; the + 0.5 rounds to nearest.
        float a = 1 - alpha / 255f;
        int darker = Color.argb(255, (int) (Color.red(color) * a + 0.5),
                (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5));
        setStatusBarColor(activity, darker);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
