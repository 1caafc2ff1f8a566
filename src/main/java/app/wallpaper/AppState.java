package app.wallpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The catalogue as loaded from assets/catalogue.json: "wallpapers" and "live" (lists of
 * Wallpaper) and "settings" (kept as its JSON value). Its executor runs tasks on the main thread.
 */
public class AppState {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Executor executor = main::post;
    private List<Wallpaper> wallpapers = new ArrayList<>();
    private List<Wallpaper> liveWallpapers = new ArrayList<>();
    private Object settings;
    private boolean loaded;

    public Executor getExecutor() {
        return executor;
    }

    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    public List<Wallpaper> getLiveWallpapers() {
        return liveWallpapers;
    }

    public Object getSettings() {
        return settings;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Reads assets/catalogue.json; throws when it is missing or not valid JSON.
     */
    public void load(Context context) throws Exception {
        JSONObject root = new JSONObject(readAsset(context, "catalogue.json"));
        wallpapers = Wallpaper.parseList(root.optJSONArray("wallpapers"));
        liveWallpapers = Wallpaper.parseList(root.optJSONArray("live"));
        settings = root.opt("settings");
        loaded = true;
    }

    private static String readAsset(Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
