/*
 * Reads the favourite list from Prefs afresh on every call, with no cache, and toggles ids through
 * Prefs.toggleInList.
 */
package app.wallpaper;

import java.util.ArrayList;

/**
 * Favourite wallpaper ids, stored in Prefs under FAVORITE_IDS (shared with UserPrefs and
 * Wallpaper.isCollected).
 */
public class FavoriteManager {
    static final String KEY = "FAVORITE_IDS";

    public ArrayList<Integer> getIds() {
        return Prefs.get(KEY, new ArrayList<Integer>());
    }

    public boolean isFavorite(long id) {
        // Cast to int so contains boxes an Integer; a boxed Long would never equal the list's
        // entries.
        return getIds().contains((int) id);
    }

    public void toggle(long id) {
        Prefs.toggleInList(KEY, (int) id);
    }
}
