/*
 * Carries only an integer code, which goes unchanged to the CorTaskSign constructor.
 */
package app.wallpaper;

/**
 * Result of WallpaperModule.fetch.
 */
public class WallpaperTaskSign extends CorTaskSign {
    public WallpaperTaskSign(int code) {
        super(code);
    }
}
