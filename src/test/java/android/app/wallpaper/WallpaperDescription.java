package android.app.wallpaper;

/**
 * Not the app's: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its method
 * signatures, and android-all 35 lacks it, so WallpaperManager cannot even initialize in the test
 * sandbox. This empty class only lets those signatures resolve; nothing calls it.
 */
public final class WallpaperDescription {
}
