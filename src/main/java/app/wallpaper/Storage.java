/*
 * Resolves the download directory from WallpaperStorage's cache directory, once as the raw string
 * for appending file names and once as a File for callers that join paths with a separator.
 */
package app.wallpaper;

import java.io.File;

/**
 * Where downloads are stored. Everything lives in WallpaperStorage's cache directory:
 * "<dir><id>" static image, "<dir><id>_1" / "<dir><id>_2" double pair, and the 3D frames at
 * storageDir().getPath() + "/" + id + "_" + n (the join Preview3DActivity uses).
 */
public class Storage {
    /** Ends with a separator; callers append the file name. */
    public String getWallpaperDir() {
        return WallpaperStorage.getCacheDirectory();
    }

    /** What AppServices.getStorageDir() returns. */
    public static File storageDir() {
        return new File(WallpaperStorage.getCacheDirectory());
    }
}
