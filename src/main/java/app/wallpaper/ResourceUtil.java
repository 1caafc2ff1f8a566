/*
 * Static pass-through: getString delegates to Context.getString, which throws for an unknown
 * resource id.
 */
package app.wallpaper;

import android.content.Context;

/**
 * String lookup. getString returns the resource string as written; the key offset is not used.
 */
public class ResourceUtil {
    public static void setOffset(int value) {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
