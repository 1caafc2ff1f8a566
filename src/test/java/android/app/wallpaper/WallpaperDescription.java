package android.app.wallpaper;

/** SDK 36 class named by Robolectric 4.18.1's ShadowWallpaperManager; absent from SDK 35 (robolectric#11520). */
public final class WallpaperDescription {
}
