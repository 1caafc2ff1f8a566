/*
 * The constructor sets the interstitial message ids used by BaseAdScene. show picks an activity by
 * the loaded ad's class and marks both the scene and the app as showing. The activities report
 * back through the banner and native callbacks, which turn a stop into onAdClosed with the
 * matching show type.
 */
package app.wallpaper;

import android.content.Context;
import android.content.Intent;

import dalnerex.activity.BannerAdsActivity;
import dalnerex.activity.NativeAdActivity;
import dalnerex.activity.WebAdActivity;
import theme.fantasy.live.wallpaper.max.R;

/**
 * A full-screen scene: its loaded ad is shown in BannerAdsActivity (banner), NativeAdActivity
 * (native) or WebAdActivity (web, with URL and SCENE_ID). AppFlags.adShowing is true meanwhile.
 */
public class InterstitialScene extends BaseAdScene {
    public InterstitialScene(AdScene adScene, AdSlot slot) {
        super(adScene, slot);
        loadedMsg = R.id.msg_ad_interstitial_loaded;
        failedMsg = R.id.msg_ad_interstitial_failed;
        closedMsg = R.id.msg_ad_interstitial_closed;
        clickMsg = R.id.msg_ad_common_interstitial_click;
    }

    @Override
    public void show() {
        show(AppContextHolder.getInstance());
    }

    public void show(Context context) {
        AdItem ad = loadedAd;
        // With no loaded ad, or a show already in progress, this does nothing, so repeated calls
        // open at most one activity.
        if (ad == null || showing) {
            return;
        }
        showing = true;
        AppFlags.adShowing = true;
        String name = getName();
        if (ad instanceof BannerAd) {
            BannerAdsActivity.start(context, name);
        } else if (ad instanceof BaseNativeAd) {
            NativeAdActivity.start(context, name);
        } else {
            Intent intent = new Intent(context, WebAdActivity.class);
            // NEW_TASK is needed because the context may be a non-Activity one, which cannot start
            // an activity without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(AdIntentKeys.URL, ad.getUrl());
            intent.putExtra(AdIntentKeys.SCENE_ID, String.valueOf(adScene.getId()));
            context.startActivity(intent);
        }
    }

    /**
     * Nothing needs doing when the banner appears.
     */
    public void onBannerShown() {
    }

    /**
     * A stopped banner activity counts as the ad being closed.
     */
    public void onBannerStopped() {
        onAdClosed(AdShowType.BANNER_INTERSTITIAL);
    }

    /** NativeAdActivity closes itself on this click message. */
    public void onNativeClicked() {
        post(clickMsg);
    }

    public void onNativeStopped() {
        onAdClosed(AdShowType.NATIVE_INTERSTITIAL);
    }
}
