package app.wallpaper;

import android.content.Context;

/**
 * String lookup. The key offset is only stored, and getString returns the resource
 * string as written.
 */
public class ResourceUtil {
    private static int offset;

    public static void setOffset(int value) {
        offset = value;
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
