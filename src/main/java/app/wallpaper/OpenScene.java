/*
 * Inherits all loading and showing from InterstitialScene and only sets the three message ids it
 * reports.
 */
package app.wallpaper;

import theme.fantasy.live.wallpaper.max.R;

/** The app-open ad: a full-screen scene with its own loaded/closed messages (no failed message). */
public class OpenScene extends InterstitialScene {
    public OpenScene(AdScene adScene, AdSlot slot) {
        super(adScene, slot);
        loadedMsg = R.id.msg_ad_open_loaded;
        failedMsg = 0;
        closedMsg = R.id.msg_ad_open_closed;
    }
}
