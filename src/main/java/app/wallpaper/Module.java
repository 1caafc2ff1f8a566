package app.wallpaper;

/**
 * Base of the app's modules (AdsModule, WallpaperModule), registered in ModuleManager by name.
 */
public class Module {
}
