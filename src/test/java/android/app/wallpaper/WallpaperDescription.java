package android.app.wallpaper;

/**
 * Stand-in for the SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * method signatures; android-all 35 lacks it, so WallpaperManager could not even be initialised
 * (robolectric/robolectric#11520). Never used on SDK 35.
 */
public final class WallpaperDescription {
}
