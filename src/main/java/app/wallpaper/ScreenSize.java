/*
 * Reads the system display metrics on every call, so nothing is cached and a rotation shows up in
 * the next call.
 */
package app.wallpaper;

import android.content.res.Resources;

/**
 * Screen size in pixels, from the system display metrics.
 */
public class ScreenSize {

    public static int width() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int height() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
