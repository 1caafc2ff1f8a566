/*
 * Shows an already loaded native ad as an interstitial for the ad scene named in the launch
 * intent. handleIntent runs from both onCreate and onNewIntent. It binds the ad to a new
 * NativeAdView and sends the view's click and close events to the scene and to this activity. It
 * then places the view in the container, and onStop reports to an InterstitialScene.
 */
package dalnerex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.wallpaper.AdConfig;
import app.wallpaper.AdItem;
import app.wallpaper.AdScene;
import app.wallpaper.AdSlot;
import app.wallpaper.BaseAdActivity;
import app.wallpaper.BaseAdScene;
import app.wallpaper.BaseNativeAd;
import app.wallpaper.InterstitialScene;
import app.wallpaper.MessageEvent;
import app.wallpaper.NativeAdEventListener;
import app.wallpaper.NativeAdView;
import theme.fantasy.live.wallpaper.max.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * NativeAd to Interstitial
 */
public class NativeAdActivity extends BaseAdActivity {

    /**
     * NEW_TASK lets non-activity contexts start it; the entranceType extra names the scene.
     */
    public static void start(Context c, String adEntranceType) {
        Intent intent = new Intent(c, NativeAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entranceType", adEntranceType);
        c.startActivity(intent);
    }

    /**
     * Any key that reaches the ad view, not only back, closes the activity and is consumed.
     */
    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        close();
        return true;
    }

    /**
     * EventBus delivers this on the main thread; an interstitial-click message closes this screen,
     * and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent ev) {
        final int what = ev.getId();
        if (what == R.id.msg_ad_common_interstitial_click) {
            close();
        }
    }

    @Override
    public void close() {
        finish();
    }


    public final void handleIntent(Intent intent) {
        if (intent == null) {
            close();
            return;
        }

        //Retrieve native ad
        String entranceType = intent.getStringExtra("entranceType");
        adScene = AdScene.fromName(entranceType);
        if (adScene == null) {
            close();
            return;
        }

        // The slot and the loaded ad are both read from the same scene and then bound together
        // into the view.
        AdSlot adSlot = adScene.getScene().getAdSlot();
        AdItem adItem = ((BaseAdScene) adScene.getScene()).getLoadedAd();

        if (adItem instanceof BaseNativeAd) {
            final BaseNativeAd baseNativeAd = (BaseNativeAd) adItem;

            //update UI
            NativeAdView nativeAdView = new NativeAdView(this);
            nativeAdView.bind(adSlot, baseNativeAd);
            // Captured as final, so clicks go to the scene that was current when the ad was bound,
            // even if a later intent replaces adScene.
            final BaseAdScene scene = (BaseAdScene) adScene.getScene();
            nativeAdView.setEventListener(new NativeAdEventListener() {
                @Override
                public void onAdClicked(AdConfig adConfig) {
                    if (scene instanceof InterstitialScene) {
                        ((InterstitialScene) scene).onNativeClicked();
                    }
                }

                @Override
                public void onAdClosed(AdConfig adConfig) {
                    // Closing the ad view ends the whole activity.
                    NativeAdActivity.this.close();
                }
            });

            nativeAdView.setOnKeyListener(this::handleKey);

            try {
                ViewGroup ad_native_container = (ViewGroup) findViewById(R.id.ad_native_container);
                if (ad_native_container.getChildCount() > 0) {
                    ad_native_container.removeAllViews();
                }

                // The view was just created and so has no parent yet; the check keeps addView from
                // throwing if it ever does.
                ViewParent vp = nativeAdView.getParent();
                if (vp != null && vp instanceof ViewGroup) {
                    ((ViewGroup) vp).removeView(nativeAdView);
                }

                ad_native_container.addView(nativeAdView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            close();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_native_to_interstitial);
        setupActivity();

        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Exceptions, including a null adScene after an early close, are swallowed so onStop
            // completes.
            BaseAdScene sceneNative = (BaseAdScene) adScene.getScene();
            if (sceneNative instanceof InterstitialScene) {
                ((InterstitialScene) sceneNative).onNativeStopped();
            }
        } catch (Exception e) {
        }
    }
}
