/*
 * Shows an ad landing page in an in-app WebView with close, back, forward and refresh buttons.
 * onCreate reads the URL from one of two intent extras. It matches the numeric scene id extra
 * against the AdScene values to set the inherited adScene, then configures and loads the WebView.
 * On stop, an InterstitialScene is told that the direct interstitial closed.
 */
package dalnerex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.wallpaper.AdIntentKeys;
import app.wallpaper.AdScene;
import app.wallpaper.AdShowType;
import app.wallpaper.AdWebChromeClient;
import app.wallpaper.AppContextHolder;
import app.wallpaper.BaseAdActivity;
import app.wallpaper.BaseAdScene;
import app.wallpaper.InterstitialScene;
import app.wallpaper.StatusBarUtil;
import theme.fantasy.live.wallpaper.max.R;

public class WebAdActivity extends BaseAdActivity {

    /**
     * Scene id as a decimal string; onCreate overwrites this initial value with the SCENE_ID
     * extra.
     */
    public String adTypeId = "0";
    public WebView webView;
    /**
     * Set to 1 when the URL came from the AdIntentKeys.URL extra, and 0 when it fell back to
     * direct_url.
     */
    public int urlSource;

    /**
     * Static accessor that the back and forward button listeners use to reach the view.
     */
    public static WebView getWebView(WebAdActivity activity) {
        return activity.webView;
    }

    private void reloadPage(View v) {
        webView.reload();
    }

    @Override
    public void close() {
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView(WebView webView) {
        webView.setWebChromeClient(new AdWebChromeClient());
        WebSettings websetting = webView.getSettings();
        websetting.setDomStorageEnabled(true);
        websetting.setDatabaseEnabled(true);
        websetting.setAppCacheMaxSize(Long.MAX_VALUE);
        websetting.setAllowFileAccessFromFileURLs(false);
        websetting.setAllowUniversalAccessFromFileURLs(false);
        String appCacheDir = AppContextHolder.getInstance().getCacheDir().getAbsolutePath();
        websetting.setDatabaseEnabled(true);
        websetting.setUseWideViewPort(true);
        websetting.setLoadWithOverviewMode(true);
        websetting.setDatabasePath(appCacheDir);
        websetting.setAppCachePath(appCacheDir);
        websetting.setAppCacheEnabled(true);
        websetting.setAllowFileAccess(false);
        websetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        websetting.setSaveFormData(false);
        websetting.setJavaScriptEnabled(true);
        websetting.setSupportZoom(false);
        websetting.setBuiltInZoomControls(false);
        websetting.setDisplayZoomControls(false);
        websetting.setBlockNetworkImage(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, -1291845632);
        this.setContentView(R.layout.adv_web_to_interstitial);
        Intent intent = this.getIntent();

        String webUrl;
        webUrl = intent.getStringExtra(AdIntentKeys.URL);
        // isEmpty treats null and an empty string alike, so either one falls back to direct_url.
        if(TextUtils.isEmpty(webUrl)){
            webUrl = intent.getStringExtra("direct_url");
            urlSource = 0;
        }else{
            urlSource = 1;
        }

        // SCENE_ID must hold a decimal integer, because Integer.parseInt in the loop throws
        // NumberFormatException on null or non-numeric text.
        adTypeId = intent.getStringExtra(AdIntentKeys.SCENE_ID);

        AdScene[] adScenes = AdScene.values();

        // Takes the first scene whose id equals the parsed value; for example, "3" selects the
        // scene whose getId() is 3. With no match, adScene is left unchanged.
        for (AdScene tmpType : adScenes) {
            if (tmpType.getId() == Integer.parseInt(adTypeId)) {
                adScene = tmpType;
                break;
            }
        }

        webView = this.findViewById(R.id.ad_web);

        configureWebView(webView);

        webView.loadUrl(webUrl);
        this.findViewById(R.id.adv_web_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebAdActivity.this.finish();
            }
        });
        this.findViewById(R.id.adv_web_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebAdActivity.getWebView(WebAdActivity.this).goBack();
            }
        });
        this.findViewById(R.id.adv_web_forward_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebAdActivity.getWebView(WebAdActivity.this).goForward();
            }
        });
        this.findViewById(R.id.adv_web_refresh_btn).setOnClickListener(this::reloadPage);
    }

    @Override
    public void onStop() {
        super.onStop();

        // adScene can still be unset when no scene id matched.
        if (adScene != null) {
            BaseAdScene scene = (BaseAdScene) adScene.getScene();
            if (scene instanceof InterstitialScene) {
                scene.onAdClosed(AdShowType.DIRECT_INTERSTITIAL);
            }
        }
    }
}
