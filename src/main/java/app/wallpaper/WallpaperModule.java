/*
 * Module that owns one Source, WallpaperState and ActiveStore per instance and reaches the
 * catalogue through the WallpaperRepo singleton. fetch checks DownloadManager's status for an id.
 * When the download is complete, it records the id in a persisted completed list before calling
 * back. The callback always runs synchronously on the calling thread.
 */
package app.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Module "wallpaper_module": the catalogue, the applied-wallpaper record, the 3D source and state,
 * and fetch(), which confirms a downloaded 3D wallpaper.
 */
public class WallpaperModule extends Module {
    private final Source source = new Source();
    private final WallpaperState state = new WallpaperState();
    private final ActiveStore activeStore = new ActiveStore();

    public WallpaperModule(AppContextHolder app, String name) {
    }

    public WallpaperRepo wallpapers() {
        return WallpaperRepo.get();
    }

    public ActiveStore activeStore() {
        return activeStore;
    }

    public Source getSource() {
        return source;
    }

    public WallpaperState getState() {
        return state;
    }

    /** Nothing to load ahead: the screens read the cached file directly. */
    public void loadFromCache(long id) {
    }

    /**
     * Calls back with a WallpaperTaskSign: code 0 when the wallpaper's frames are stored (its id is
     * then added to KEY_COMPLETED_IDS), 1 when they are not.
     */
    public void fetch(long id, ActivityCallback<?> callback) {
        if (DownloadManager.getStatus(id) != DownloadStatusCodes.Status.COMPLETED) {
            callback.onCallback(new WallpaperTaskSign(1));
            return;
        }
        // Read, append and write back; an id already present is not added again, so each id
        // appears once, in the order it was first recorded.
        ArrayList<Long> completed = PrefUtils.getList("KEY_COMPLETED_IDS", new ArrayList<Long>());
        if (!completed.contains(id)) {
            completed.add(id);
            Prefs.put("KEY_COMPLETED_IDS", completed);
        }
        callback.onCallback(new WallpaperTaskSign(0));
    }

    /**
     * The frames the 3D live wallpaper draws, with their name and model, kept in Prefs so that a
     * service started in a new process draws the frames chosen earlier.
     */
    public static class Source {
        /**
         * Each getter reads Prefs afresh and each setter writes through at once; missing values
         * give an empty list or null.
         */
        public List<String> getPaths() {
            return Prefs.get("KEY_3D_PATHS", new ArrayList<String>());
        }

        public void setPaths(List<String> paths) {
            // Stored as a new ArrayList copy, so the caller's list, of any List type, is not kept.
            Prefs.put("KEY_3D_PATHS", new ArrayList<>(paths));
        }

        public String getName() {
            return Prefs.get("KEY_3D_NAME", null);
        }

        public void setName(String name) {
            Prefs.put("KEY_3D_NAME", name);
        }

        public String getModelUrl() {
            return Prefs.get("KEY_3D_MODEL_URL", null);
        }

        public void setModelUrl(String modelUrl) {
            Prefs.put("KEY_3D_MODEL_URL", modelUrl);
        }
    }
}
