/*
 * InterstitialScene whose isReady is exactly isLoaded, with no further condition.
 */
package app.wallpaper;

/** The full-screen scene shown from the preview screens. */
public class PreviewCallerShowScene extends InterstitialScene {
    public PreviewCallerShowScene(AdScene adScene, AdSlot slot) {
        super(adScene, slot);
    }

    public boolean isReady() {
        return isLoaded();
    }
}
