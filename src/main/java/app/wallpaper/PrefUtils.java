/*
 * Typed shortcut: getList is Prefs.get with a list default.
 */
package app.wallpaper;

import java.util.ArrayList;

/**
 * List reads from the app's preferences (the same store as Prefs).
 */
public class PrefUtils {
    public static <T> ArrayList<T> getList(String key, ArrayList<T> def) {
        return Prefs.get(key, def);
    }
}
