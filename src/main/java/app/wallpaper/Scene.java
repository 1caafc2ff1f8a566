/*
 * Contract for the ad scene classes. Callers check isLoaded or isLoading, fetch with requestAd,
 * and place the ad with show for full-screen scenes or getAdView for inline ones. destroy ends the
 * scene.
 */
package app.wallpaper;

import android.view.View;

/** One ad scene: where and how the app asks for, keeps and shows an ad. */
public interface Scene {
    String getName();

    AdSlot getAdSlot();

    /** The loaded ad's view, or null. */
    View getAdView();

    boolean isLoaded();

    boolean isLoading();

    /** Asks for an ad; force drops a loaded one first. Answers with the scene's messages. */
    void requestAd(boolean force);

    /** Drops the current ad and asks for a new one. */
    void reload();

    /** Shows the loaded ad (full-screen scenes); does nothing when none is loaded. */
    void show();

    /** Drops the ad and ignores answers still on their way. */
    void destroy();
}
