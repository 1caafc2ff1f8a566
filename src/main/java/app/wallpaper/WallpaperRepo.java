/*
 * Lazily built singleton that reads catalogue.json from the app's assets on the first get() and
 * parses it once. The result is WallpaperItem entries, Wallpaper lists for the wallpaper and live
 * tabs, a settings object and three per-tab selection sets. The getters return the internal
 * objects themselves, so callers share them and can change them. A missing or unreadable catalogue
 * gives an empty object and therefore empty lists.
 */
package app.wallpaper;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The wallpaper catalogue, read once from assets/catalogue.json (AppState serves it to the main
 * screen):
 * {"wallpapers": [static and double wallpapers], "live": [3D ones and the built-in border one],
 * "settings": {...}}.
 *
 * Image names on the content server (base URL AppSettings.serverUrl()), built from the id:
 * "<id>_thumb.jpg" grid thumbnail, "<id>_preview.jpg" preview, "<id>.jpg" the static image,
 * "<id>_1.jpg" / "<id>_2.jpg" the home/lock pair of a double wallpaper, "<id>_<n>.jpg" the 3D frames
 * n = 1..frameCount. DownloadManager stores them as described there.
 */
public class WallpaperRepo {
    private static WallpaperRepo instance;

    private final List<WallpaperItem> items = new ArrayList<>();
    private final List<Wallpaper> wallpapers;
    private final List<Wallpaper> live;
    private final JSONObject settings;
    private final List<Object> tabSelections = new ArrayList<>();

    private WallpaperRepo(JSONObject catalogue) {
        JSONArray array = catalogue.optJSONArray("wallpapers");
        // The same "wallpapers" array is parsed twice: here into WallpaperItem for the preview
        // screens, and below into Wallpaper for the grid.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                items.add(WallpaperItem.from(o));
            }
        }
        wallpapers = Wallpaper.parseList(array);
        live = Wallpaper.parseList(catalogue.optJSONArray("live"));
        JSONObject s = catalogue.optJSONObject("settings");
        // Missing settings become an empty object, so getSettings never returns null.
        settings = s == null ? new JSONObject() : s;
        // One set of selected positions per main-screen tab.
        for (int i = 0; i < 3; i++) {
            tabSelections.add(new HashSet<Integer>());
        }
    }

    /**
     * Synchronized, so two threads calling get() for the first time cannot both read and parse the
     * catalogue.
     */
    public static synchronized WallpaperRepo get() {
        if (instance == null) {
            // A null context makes readCatalogue throw inside its try block, which returns an
            // empty catalogue that this instance then keeps.
            instance = new WallpaperRepo(readCatalogue(AppContextHolder.getInstance()));
        }
        return instance;
    }

    /** The parsed assets/catalogue.json (an empty object if it cannot be read). */
    private static JSONObject readCatalogue(Context context) {
        try {
            InputStream in = context.getAssets().open("catalogue.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The bytes are gathered in full before decoding, so a multi-byte UTF-8 character
            // split across two reads still decodes correctly.
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public WallpaperItem findById(long id) {
        for (WallpaperItem item : items) {
            // Linear scan that returns the first match; with duplicate ids, later entries are
            // never found.
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public WallpaperItem find(long id) {
        return findById(id);
    }

    /** The live (3D or built-in) wallpaper with this id, or null. */
    public Wallpaper findLive(long id) {
        for (Wallpaper w : live) {
            if (w.getId() == id) {
                return w;
            }
        }
        return null;
    }

    /** The "wallpapers" entries as the wallpaper tab shows them. */
    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    public List<Wallpaper> getLive() {
        return live;
    }

    public JSONObject getSettings() {
        return settings;
    }

    public List<Object> getTabSelections() {
        return tabSelections;
    }
}
