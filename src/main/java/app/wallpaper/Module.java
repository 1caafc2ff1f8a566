package app.wallpaper;

import android.content.Context;

/**
 * Base of the app's modules (AdsModule, WallpaperModule). The app calls onCreate once, right
 * after the module is registered in ModuleManager.
 */
public class Module {
    public void onCreate(Context context) {
    }
}
