/*
 * A shared singleton. init resets every AdScene, destroying any existing controller and scene
 * objects so that later calls rebuild them, then clears the global ad-showing flag.
 */
package app.wallpaper;

import android.content.Context;

/** Starts the ad layer for an app instance (the layer builds its views with the app context). */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Called once per app instance: every scene starts clean and no ad is showing. */
    public void init(Context context, boolean testMode) {
        for (AdScene scene : AdScene.values()) {
            scene.reset();
        }
        AppFlags.adShowing = false;
    }
}
