/*
 * Shows an already loaded banner ad as a full-screen interstitial for the ad scene named in the
 * launch intent. onCreate and onNewIntent both route the intent through handleIntent. It resolves
 * the scene into the inherited adScene field and moves the banner's view into the ad container. An
 * InterstitialScene is told when the banner is first drawn and again when the activity stops.
 */
package dalnerex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.wallpaper.AdItem;
import app.wallpaper.AdScene;
import app.wallpaper.BannerAd;
import app.wallpaper.BaseAdActivity;
import app.wallpaper.BaseAdScene;
import app.wallpaper.InterstitialScene;
import app.wallpaper.Scene;
import theme.fantasy.live.wallpaper.max.R;

/**
 * BannerAd to Interstitial
 */
public class BannerAdsActivity extends BaseAdActivity {
    /**
     * NEW_TASK lets a non-activity context start this screen; the scene name travels as the
     * entranceType extra that handleIntent reads.
     */
    public static void start(Context c, String adEntranceType) {
        Intent intent = new Intent(c, BannerAdsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entranceType", adEntranceType);
        c.startActivity(intent);
    }

    @Override
    public void close() {
        finish();
    }


    /**
     * A null intent, an unknown scene name, or a loaded ad that is not a BannerAd closes the
     * activity.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            close();
            return;
        }

        AdScene scene = AdScene.fromName(intent.getStringExtra("entranceType"));

        // Stored before the null check, so a failed lookup leaves adScene null for onStop.
        adScene = scene;

        if (adScene == null) {
            close();
            return;
        }

        // Assumes the scene object is a BaseAdScene; otherwise the cast throws ClassCastException.
        AdItem adItem = ((BaseAdScene) scene.getScene()).getLoadedAd();
        if (adItem instanceof BannerAd) {
            //update UI
            final BannerAd bannerAd = (BannerAd) adItem;
            final View rootView = findViewById(R.id.root);
            // One-shot listener: it removes itself on first call, so onBannerShown runs once per
            // handleIntent, just before the root is next drawn after the banner is attached.
            rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    rootView.getViewTreeObserver().removeOnPreDrawListener(this);

                    Scene current = adScene.getScene();
                    if (current instanceof InterstitialScene) {
                        ((InterstitialScene) current).onBannerShown();
                    }

                    // Returning false cancels this one drawing pass; later frames draw normally
                    // because the listener is already gone.
                    return false;
                }
            });

            try {
                ViewGroup container = (ViewGroup) findViewById(R.id.layout_ad_container);
                // Clearing the container leaves only one banner when onNewIntent reuses this
                // activity.
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }

                View adView = bannerAd.getAdView();
                if (adView != null) {
                    // A View can have only one parent, and addView throws if the ad view is still
                    // attached elsewhere, so it is detached first.
                    ViewParent vp = adView.getParent();
                    if (vp instanceof ViewGroup) {
                        ((ViewGroup) vp).removeView(adView);
                    }

                    container.addView(adView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            close();
            return;
        }
    }

    public final void initRecommendTitle() {
        TextView title = (TextView) findViewById(R.id.tv_recommend_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_banner_to_interstitial);
        setupActivity();
        initRecommendTitle();
        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initRecommendTitle();
        handleIntent(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Any exception, including adScene being null after an early close, is swallowed so
            // onStop completes.
            BaseAdScene sceneBanner = (BaseAdScene) adScene.getScene();
            if (sceneBanner instanceof InterstitialScene) {
                ((InterstitialScene) sceneBanner).onBannerStopped();
            }
        } catch (Exception e) {
        }
    }
}
