/*
 * Reads the current pixel width from the context's display metrics on every call, with no caching.
 */
package app.wallpaper;

import android.content.Context;

/**
 * Screen width in pixels.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
