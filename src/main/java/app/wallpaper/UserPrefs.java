/*
 * Thin wrapper that forwards favourite checks to its own FavoriteManager and keeps swap flags as a
 * list of ids in Prefs.
 */
package app.wallpaper;

import java.util.ArrayList;

/**
 * Per-wallpaper user choices: favourites (the FavoriteManager store) and the home/lock swap flag
 * (ids in Prefs under SWAP_IDS). Both survive restarts.
 */
public class UserPrefs {
    private static final String SWAP_KEY = "SWAP_IDS";
    private final FavoriteManager favorites = new FavoriteManager();

    public boolean isFavorite(long id) {
        return favorites.isFavorite(id);
    }

    public void toggleFavorite(long id) {
        favorites.toggle(id);
    }

    public boolean isSwapped(long id) {
        // Reads the whole list on every call; an absent key gives the empty default, so the result
        // is false.
        return Prefs.get(SWAP_KEY, new ArrayList<Long>()).contains(id);
    }

    public void toggleSwap(long id) {
        Prefs.toggleInList(SWAP_KEY, id);
    }
}
