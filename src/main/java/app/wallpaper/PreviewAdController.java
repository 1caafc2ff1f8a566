/*
 * Wraps the AdScene's scene. isReady needs both the controller's show permission and a loaded ad,
 * and show does nothing when showing is not allowed. isShowing and dismiss go straight to the
 * scene; dismiss reports the close as DIRECT_INTERSTITIAL.
 */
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
            adScene.getScene().show();
        }
    }

    public boolean isShowing() {
        return adScene.getScene().isShowing();
    }

    /** Ends the showing state (reports the ad closed). */
    public void dismiss() {
        adScene.getScene().onAdClosed(AdShowType.DIRECT_INTERSTITIAL);
    }
}
