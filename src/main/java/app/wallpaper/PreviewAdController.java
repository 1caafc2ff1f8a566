package app.wallpaper;

/** Controller of the PREVIEW_WALLPAPER full-screen scene. */
public class PreviewAdController extends AdController {
    public PreviewAdController(AdScene adScene) {
        super(adScene);
    }

    public boolean isReady() {
        return isCanShow() && isLoaded();
    }

    public void show() {
        if (isCanShow()) {
            scene().show();
        }
    }

    public boolean isShowing() {
        return scene().isShowing();
    }

    /** Ends the showing state (reports the ad closed). */
    public void dismiss() {
        scene().onAdClosed(AdShowType.DIRECT_INTERSTITIAL);
    }
}
