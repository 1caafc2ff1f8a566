/*
 * Holds the catalogue repo once load has fetched it from WallpaperRepo, and exposes its lists and
 * settings. isLoaded only tells whether load has run.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The catalogue as the main screen shows it, read through WallpaperRepo (assets/catalogue.json):
 * "wallpapers", "live" and "settings". Its executor runs tasks on the main thread.
 */
public class AppState {
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Posts each task to the main looper, so work submitted here never runs inline on the caller's
     * thread, even on the main thread.
     */
    private final Executor executor = main::post;
    private WallpaperRepo repo;

    public Executor getExecutor() {
        return executor;
    }

    public List<Wallpaper> getWallpapers() {
        // Reading before load throws NullPointerException, so callers check isLoaded first.
        return repo.getWallpapers();
    }

    public List<Wallpaper> getLiveWallpapers() {
        return repo.getLive();
    }

    public JSONObject getSettings() {
        return repo.getSettings();
    }

    public boolean isLoaded() {
        return repo != null;
    }

    public void load() {
        repo = WallpaperRepo.get();
    }
}
