/*
 * Plain constants with no fields, telling apart direct, banner-based and native-based full-screen
 * ads.
 */
package app.wallpaper;

/** How a full-screen ad was shown when it closes. */
public enum AdShowType {
    DIRECT_INTERSTITIAL,
    BANNER_INTERSTITIAL,
    NATIVE_INTERSTITIAL
}
