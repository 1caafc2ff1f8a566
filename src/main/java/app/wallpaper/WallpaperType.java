/*
 * Enum with two constants, W3D and BORDER, and no fields or methods.
 */
package app.wallpaper;

/**
 * The two live wallpaper kinds, each with its own wallpaper service.
 */
public enum WallpaperType {
    W3D,
    BORDER
}
