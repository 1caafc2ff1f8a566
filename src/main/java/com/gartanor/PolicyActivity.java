/*
 * Shows the privacy policy page in a WebView inside the layout chosen by getLayoutId. It tints the
 * status bar and finishes when the back icon is tapped. The ad-state, ad-message and message-event
 * callbacks are accepted but do nothing.
 */
package com.gartanor;

import android.view.View;
import android.webkit.WebView;

import app.wallpaper.AdStateEvent;
import app.wallpaper.BaseActivity;
import app.wallpaper.MessageEvent;
import app.wallpaper.StatusBarUtil;

import theme.fantasy.live.wallpaper.max.R;

public class PolicyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initViews() {
        // Uses the dark primary colour with an alpha argument of 0, as the helper receives it.
        StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.base_primary_color_dark),0);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("https://sites.example/view/privacy");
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
