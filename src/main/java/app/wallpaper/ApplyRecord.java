/*
 * Reads and writes one long in Prefs; getAppliedId returns 0 when nothing is stored.
 */
package app.wallpaper;

/**
 * The id of the double wallpaper last applied, kept in Prefs under APPLIED_ID (0 = none).
 */
public class ApplyRecord {
    private static final String KEY = "APPLIED_ID";

    public long getAppliedId() {
        return Prefs.get(KEY, 0L);
    }

    public void setAppliedId(long id) {
        Prefs.put(KEY, id);
    }
}
