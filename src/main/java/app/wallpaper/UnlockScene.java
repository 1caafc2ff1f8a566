/*
 * Interstitial scene using the unlock message ids, which adds a reward message on close.
 */
package app.wallpaper;

import theme.fantasy.live.wallpaper.max.R;

/** A rewarded full-screen scene: closing the ad grants the reward, then reports the close. */
public class UnlockScene extends InterstitialScene {
    public UnlockScene(AdScene adScene, AdSlot slot) {
        super(adScene, slot);
        loadedMsg = R.id.msg_ad_unlock_loaded;
        failedMsg = R.id.msg_ad_unlock_fail;
        closedMsg = R.id.msg_ad_unlock_close;
    }

    @Override
    public void onAdClosed(AdShowType type) {
        // The reward is posted only while showing is set, and before super's close handling runs.
        if (showing) {
            post(R.id.msg_ad_unlock_reward);
        }
        super.onAdClosed(type);
    }
}
