/*
 * Wraps one AdScene and forwards load, state and view queries to its lazily built scene object. It
 * adds a delayed load run on the main thread and a canShow flag. destroy cancels pending delayed
 * loads before destroying the scene, and close does the same as destroy.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** The screens' handle on one scene: load, read and drop its ad. */
public class AdController {
    private static final long LOAD_DELAY_MS = 1000L;

    protected final AdScene adScene;
    /**
     * Bound to the main looper, so delayed loads run on the UI thread whatever thread called
     * loadDelayed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean canShow = true;

    public AdController(AdScene adScene) {
        this.adScene = adScene;
    }

    public void load(boolean force) {
        adScene.getScene().requestAd(force);
    }

    /** Loads after LOAD_DELAY_MS. */
    public void loadDelayed() {
        handler.postDelayed(() -> load(false), LOAD_DELAY_MS);
    }

    public boolean isLoaded() {
        return adScene.getScene().isLoaded();
    }

    /** Never null: an empty item when nothing is loaded. */
    public AdItem getAd() {
        return adScene.getAd();
    }

    public View getAdView() {
        return adScene.getScene().getAdView();
    }

    public View getView() {
        return getAdView();
    }

    public void destroy() {
        // Drops every pending delayed load first, so none fires against a destroyed scene.
        handler.removeCallbacksAndMessages(null);
        adScene.getScene().destroy();
    }

    public void close() {
        destroy();
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public boolean isCanShow() {
        return canShow;
    }
}
