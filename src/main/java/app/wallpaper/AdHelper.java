/*
 * One shared instance. release walks every scene and releases each one that is not an
 * interstitial, which leaves full-screen ads loaded.
 */
package app.wallpaper;

import android.content.Context;

/**
 * Ad side helper: release() drops the ads of the view scenes when the main screen goes. (Also the
 * type of the second parameter of Listener.onEvent.)
 */
public class AdHelper {
    private static final AdHelper INSTANCE = new AdHelper();

    public static AdHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void release() {
        for (AdScene scene : AdScene.values()) {
            // getScene builds the scene object if it is absent, and release builds a controller,
            // so this loop can create objects before destroying them.
            if (!(scene.getScene() instanceof InterstitialScene)) {
                scene.release();
            }
        }
    }
}
