package app.wallpaper;

/**
 * Marker interface for extensions.
 */
public interface Plugin {
}
