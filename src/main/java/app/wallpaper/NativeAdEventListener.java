/*
 * Callbacks from NativeAdView; both receive that view's own AdConfig.
 */
package app.wallpaper;

/** Clicks and closes of a NativeAdView. */
public interface NativeAdEventListener {
    void onAdClicked(AdConfig adConfig);

    void onAdClosed(AdConfig adConfig);
}
