/*
 * Exposes the static WallpaperStorage.getCacheDirectory through an instance method.
 */
package app.wallpaper;

/**
 * The directory static wallpapers are downloaded into. path() ends with a separator, so callers
 * append the wallpaper id directly (the same file WallpaperStorage.isCached checks).
 */
public class CacheDirProvider {
    public String path() {
        return WallpaperStorage.getCacheDirectory();
    }
}
