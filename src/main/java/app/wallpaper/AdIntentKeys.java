/*
 * String keys under which the ad screens pass the ad url and the scene id in Intent extras.
 */
package app.wallpaper;

/** Intent extra keys of the interstitial ad screens. */
public class AdIntentKeys {
    public static final String URL = "ad_url";
    /** The AdScene id, as a decimal string. */
    public static final String SCENE_ID = "ad_scene_id";
}
