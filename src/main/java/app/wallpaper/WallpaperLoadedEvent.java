/*
 * An AdStateEvent subclass that only passes its code to the superclass.
 */
package app.wallpaper;

/**
 * Sent to a DataListener once a wallpaper's files are ready (code 0).
 */
public class WallpaperLoadedEvent extends AdStateEvent {
    public WallpaperLoadedEvent(int code) {
        super(code);
    }
}
