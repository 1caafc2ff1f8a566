/*
 * Stores one long value in Prefs and clears it only on a matching id.
 */
package app.wallpaper;

/**
 * The id of the static wallpaper being applied, kept in Prefs under ACTIVE_WALLPAPER_ID (0 = none).
 */
public class ActiveStore {
    private static final String KEY = "ACTIVE_WALLPAPER_ID";

    public void setActive(long id) {
        Prefs.put(KEY, id);
    }

    /** Clears the record only when it holds this id. */
    public void clearActive(long id) {
        // With 7 stored, clearActive(5) leaves 7 and clearActive(7) writes 0, so a stale clear
        // cannot wipe a newer id.
        if (Prefs.get(KEY, 0L) == id) {
            Prefs.put(KEY, 0L);
        }
    }
}
