/*
 * Serializable model parsed from catalogue JSON arrays, one per object, with missing fields
 * falling back to defaults. Image URLs are derived on each call from the server base and the id.
 * Download state and favourite status are looked up live from DownloadManager and FavoriteManager
 * rather than stored. ready is never parsed and starts false; only setReady changes it.
 */
package app.wallpaper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A catalogue wallpaper as the grids and the 3D screen show it (entries of "wallpapers" and "live"
 * in assets/catalogue.json). Image URLs are built from the id under AppSettings.serverUrl(); see
 * WallpaperRepo for the names.
 */
public class Wallpaper implements Serializable {
    private long id;
    private String title;
    private String category;
    private int size;
    private int frameCount;
    private boolean builtIn;
    private boolean locked;
    private boolean ready;

    /** One Wallpaper per object of the array (fields id, title, category, size, frameCount, builtIn, locked). */
    public static List<Wallpaper> parseList(JSONArray array) {
        List<Wallpaper> list = new ArrayList<>();
        // A null array gives an empty list, and non-object entries are skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            Wallpaper w = new Wallpaper();
            w.id = o.optLong("id");
            // A missing title falls back to the id as text, so id 42 gives "42"; a missing id
            // reads as 0.
            w.title = o.optString("title", String.valueOf(w.id));
            w.category = o.optString("category", "");
            w.size = o.optInt("size");
            w.frameCount = o.optInt("frameCount");
            w.builtIn = o.optBoolean("builtIn");
            w.locked = o.optBoolean("locked");
            list.add(w);
        }
        return list;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    /** Download size in KB. */
    public int getSize() {
        return size;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    public boolean hasThumbnail() {
        // getThumbnail builds a URL even for built-in entries; this flag is what tells them apart.
        return !builtIn;
    }

    public String getThumbnail() {
        // Example: id 7 gives serverUrl() + "7_thumb.jpg".
        return AppSettings.serverUrl() + id + "_thumb.jpg";
    }

    public String getThumbnailUrl() {
        return getThumbnail();
    }

    public String getPreview() {
        return AppSettings.serverUrl() + id + "_preview.jpg";
    }

    public String getPreviewUrl() {
        return getPreview();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isDownloaded() {
        return DownloadManager.getStatus(id) == DownloadStatusCodes.Status.COMPLETED;
    }

    public boolean isCollected() {
        return new FavoriteManager().isFavorite(id);
    }
}
