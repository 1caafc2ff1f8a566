/*
 * Model of a static or double wallpaper built from one catalogue object, with paired accessor
 * names (getId/id, getSize/sizeKb) that return the same fields. URLs are derived from the server
 * base and the id on each call. The lock state combines the catalogue flag with the unlocked-id
 * list stored in Prefs, so it can change after parsing.
 */
package app.wallpaper;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A static or double wallpaper as its preview screens use it (an entry of "wallpapers" in
 * assets/catalogue.json: id, size, type free/pro/sub/gift, locked, double).
 */
public class WallpaperItem {
    private long id;
    private int size;
    private String type;
    private boolean locked;
    private boolean doubleImage;

    static WallpaperItem from(JSONObject o) {
        WallpaperItem item = new WallpaperItem();
        item.id = o.optLong("id");
        item.size = o.optInt("size");
        // A missing type reads as "free"; missing numbers and flags read as 0 and false.
        item.type = o.optString("type", "free");
        item.locked = o.optBoolean("locked");
        item.doubleImage = o.optBoolean("double");
        return item;
    }

    public long getId() {
        return id;
    }

    public long id() {
        return id;
    }

    /** Download size in KB. */
    public int getSize() {
        return size;
    }

    public int sizeKb() {
        return size;
    }

    public String getType() {
        return type;
    }

    /** Locked in the catalogue and not unlocked by a reward (UNLOCK_WALLPAPER_LIST). */
    public boolean isLocked() {
        // Reads Prefs on every call, so an unlock recorded elsewhere shows up immediately.
        return locked && !Prefs.get("UNLOCK_WALLPAPER_LIST", new ArrayList<Long>()).contains(id);
    }

    /** True for a double wallpaper: a "_1"/"_2" home/lock pair besides the single image. */
    public boolean isDouble() {
        return doubleImage;
    }

    /** The preview image on the content server. */
    public String url() {
        return AppSettings.serverUrl() + id + "_preview.jpg";
    }

    public String getHomeImage() {
        return AppSettings.serverUrl() + id + "_1.jpg";
    }

    public String getLockImage() {
        return AppSettings.serverUrl() + id + "_2.jpg";
    }
}
