/*
 * Wraps the application context and hands out wallpaper services. Repository, Storage and
 * UserPrefs are static: each is created on first request and shared by every AppServices instance,
 * so each screen's wrapper sees the same objects. Message posting is forwarded to the app object,
 * and the wallpaper module is looked up in the module registry.
 */
package app.wallpaper;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

/**
 * Type of BaseActivity.appContext: the app context plus the wallpaper services the preview
 * screens use, and the app's message posting.
 */
public class AppServices extends ContextWrapper {
    /**
     * Static, so the object is shared by every wrapper and kept for the life of the process.
     */
    private static Repository repository;
    private static Storage storage;
    private static UserPrefs userPrefs;

    public AppServices(Context base) {
        super(base);
    }

    public Repository getRepository() {
        if (repository == null) {
            repository = new Repository();
        }
        return repository;
    }

    public Storage getStorage() {
        if (storage == null) {
            storage = new Storage();
        }
        return storage;
    }

    public UserPrefs getUserPrefs() {
        if (userPrefs == null) {
            userPrefs = new UserPrefs();
        }
        return userPrefs;
    }

    public File getStorageDir() {
        return Storage.storageDir();
    }

    public WallpaperModule getWallpaperModule() {
        // The cast throws ClassCastException if the module registered as wallpaper_module is of
        // another type.
        return (WallpaperModule) ModuleManager.getInstance().getModule("wallpaper_module");
    }

    public void postMessage(int id) {
        AppContextHolder.getInstance().postMessage(id);
    }

    public void postMessageDelayed(int id, long delayMs) {
        AppContextHolder.getInstance().postMessageDelayed(id, delayMs);
    }
}
