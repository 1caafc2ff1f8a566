/*
 * Shows the terms page in a WebView set to skip form saving, zoom and caching, on a white
 * background. It tints the status bar and finishes on the back icon. The ad and message callbacks
 * do nothing.
 */
package com.gartanor;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.wallpaper.AdStateEvent;
import app.wallpaper.BaseActivity;
import app.wallpaper.MessageEvent;
import app.wallpaper.StatusBarUtil;

import theme.fantasy.live.wallpaper.max.R;

public class TermActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.base_primary_color_dark),0);
        WebView webView = findViewById(R.id.webview);
        // The scrollbar overlays the content instead of reserving its own strip.
        webView.setVerticalScrollbarOverlay(true);
        WebSettings settings = webView.getSettings();
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        // LOAD_NO_CACHE fetches the page from the network on each load instead of reusing cached
        // copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setBackgroundColor(Color.WHITE);
        webView.loadUrl("https://sites.example/view/terms");
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onAdStateEvent(AdStateEvent event) {

    }

    @Override
    public void onAdMessage(int id, String sceneName) {

    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {

    }
}
