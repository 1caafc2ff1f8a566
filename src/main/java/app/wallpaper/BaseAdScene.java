/*
 * Loads one ad slot through PlaceholderAdNetwork and reports every outcome as an AdEvent on the
 * EventBus, tagged with the slot name. requestAd starts a load. The network callback then stores
 * the wrapped AdItem or reports the failure. destroy and reload make any request still in flight
 * stale through a serial counter. showing is never set true in this class; while it is true,
 * requestAd does nothing and destroy keeps loadedAd, until onAdClosed ends it.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.wallpaper.ads.PlaceholderAdNetwork;
import theme.fantasy.live.wallpaper.max.R;

/**
 * Loading and message posting shared by every scene. Each message is an AdEvent carrying the
 * scene name. Used as is, it is a scene whose ad view the screens place themselves (banner, list,
 * dialogs) with the common messages; full-screen subclasses choose their own ids (0 = none).
 */
public class BaseAdScene implements Scene {
    private static final String TAG = "AdScene";

    protected final AdScene adScene;
    protected final AdSlot slot;
    protected AdItem loadedAd;
    protected boolean loading;
    protected boolean showing;
    protected int loadedMsg;
    protected int failedMsg;
    protected int clickMsg;
    protected int closedMsg;
    /** Bumped on every request and destroy, so stale answers are dropped. */
    private int requestSerial;

    public BaseAdScene(AdScene adScene, AdSlot slot) {
        this.adScene = adScene;
        this.slot = slot;
        // The common messages are the defaults. closedMsg stays 0, so post sends no closed message
        // unless the field is given an id.
        loadedMsg = R.id.msg_ad_common_scene_loaded;
        failedMsg = R.id.msg_ad_common_request_all_fail;
        clickMsg = R.id.msg_ad_common_scene_click;
    }

    @Override
    public String getName() {
        return slot.getName();
    }

    @Override
    public AdSlot getAdSlot() {
        return slot;
    }

    public AdItem getLoadedAd() {
        return loadedAd;
    }

    @Override
    public View getAdView() {
        return loadedAd != null ? loadedAd.getAdView() : null;
    }

    /** A full-screen ad that is on screen no longer counts as loaded. */
    @Override
    public boolean isLoaded() {
        return loadedAd != null && !showing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void requestAd(boolean force) {
        // While an ad is on screen no new request starts, so the displayed AdItem is never
        // replaced under it.
        if (showing) {
            return;
        }
        if (!force) {
            if (loading) {
                return;
            }
            if (loadedAd != null) {
                // Already loaded: the caller still gets its loaded message.
                postLater(loadedMsg);
                return;
            }
        }
        // A forced request drops the current ad before asking again, so isLoaded is false until
        // the new answer arrives.
        loadedAd = null;
        // The callbacks compare this serial with requestSerial, so a late answer from an earlier
        // or destroyed request is ignored. Example: request A gets 1, then reload bumps the serial
        // to 2 in destroy and to 3 in requestAd, so A's onFilled sees 1 != 3 and returns.
        final int serial = ++requestSerial;
        if (!slot.isEnabled()) {
            loading = false;
            // A disabled slot fails at once, but the message goes through the main looper, so
            // listeners hear it after requestAd returns, as they would for a real load.
            postLater(failedMsg);
            return;
        }
        loading = true;
        PlaceholderAdNetwork.request(slot.getFormat(), new PlaceholderAdNetwork.Callback() {
            @Override
            public void onFilled(PlaceholderAdNetwork.PlaceholderAd ad) {
                if (serial != requestSerial) {
                    return;
                }
                loading = false;
                loadedAd = createItem(ad);
                post(loadedMsg);
            }

            @Override
            public void onFailed(String reason) {
                if (serial != requestSerial) {
                    return;
                }
                loading = false;
                Log.i(TAG, getName() + " failed: " + reason);
                post(failedMsg);
            }
        });
    }

    @Override
    public void reload() {
        destroy();
        requestAd(true);
    }

    @Override
    public void destroy() {
        // Bumping the serial makes any callback still in flight stale. An ad that is showing is
        // kept so onAdClosed can still end it.
        requestSerial++;
        loading = false;
        if (!showing) {
            loadedAd = null;
        }
    }

    @Override
    public void show() {
    }

    /** A click on the ad's view. */
    public void onAdClicked() {
        post(clickMsg);
    }

    /** The full-screen ad left the screen: the ad is used up. */
    public void onAdClosed(AdShowType type) {
        // A close with nothing showing is ignored, so a repeated close posts closedMsg only once.
        if (!showing) {
            return;
        }
        showing = false;
        loadedAd = null;
        AppFlags.adShowing = false;
        post(closedMsg);
    }

    private AdItem createItem(PlaceholderAdNetwork.PlaceholderAd ad) {
        // The view is built with the application context, and a click on it goes to onAdClicked,
        // which posts clickMsg.
        View view = ad.createView(AppContextHolder.getInstance());
        view.setOnClickListener(v -> onAdClicked());
        // Banner and native formats get their own AdItem subclasses. Any other format keeps the
        // ad's url in a plain AdItem.
        if (ad.format == PlaceholderAdNetwork.FORMAT_BANNER) {
            return new BannerAd(this, view);
        } else if (ad.format == PlaceholderAdNetwork.FORMAT_NATIVE) {
            return new BaseNativeAd(this, view);
        }
        return new AdItem(this, view, ad.url);
    }

    protected void post(int msgId) {
        // An id of 0 means this outcome has no message, so nothing is posted.
        if (msgId != 0) {
            EventBus.getDefault().post(new AdEvent(msgId, getName()));
        }
    }

    protected void postLater(final int msgId) {
        // Posting to the main looper delays delivery until after the current call returns, even
        // when it is called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> post(msgId));
    }
}
