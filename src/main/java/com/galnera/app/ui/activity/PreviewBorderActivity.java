/*
 * Previews the border live wallpaper and edits its settings, which are saved through Prefs.
 * initViews builds a surface that draws a BorderView using the saved style. It then wires two
 * sliders and five style buttons; their changes update that view at once and are saved when a
 * touch ends or a button is pressed. The apply button opens the system live wallpaper chooser for
 * BorderWpService. If the border wallpaper is already active, it instead posts an info message and
 * shows an ad dialog.
 */
package com.galnera.app.ui.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.FantasyApp;
import com.galnera.app.ui.view.CorSquareView;
import com.gartanor.BorderWpService;
import com.google.android.material.slider.Slider;

import app.wallpaper.AdDialog;
import app.wallpaper.MessageEvent;
import app.wallpaper.ViewIds;
import app.wallpaper.AdStateEvent;
import app.wallpaper.BaseActivity;
import kotlin.collections.CollectionsKt;
import app.wallpaper.RenderSurfaceView;
import app.wallpaper.WallpaperType;
import app.wallpaper.BorderConfig;
import app.wallpaper.BorderView;
import app.wallpaper.Prefs;
import app.wallpaper.BorderStyleFactory;
import app.wallpaper.AdScene;
import app.wallpaper.Scene;

import java.util.ArrayList;
import java.util.List;

import theme.fantasy.live.wallpaper.max.R;

public class PreviewBorderActivity
        extends BaseActivity {

    public BorderView borderRender;

    public AdDialog adDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_border;
    }

    @Override
    public void initViews() {
        super.initViews();

        showPreviewAd();

        RenderSurfaceView surfaceView = new RenderSurfaceView(this);
        // Reads the style index saved by selectBorderStyle, or 0 when none has been saved.
        int style = Prefs.get("KEY_BORDER_STYLE", 0);
        BorderConfig config = BorderStyleFactory.createGradient(style);
        borderRender = new BorderView(null, config);
        surfaceView.setRender(borderRender);
        surfaceView.setAuto(true);
        ((FrameLayout) findViewById(ViewIds.layout_surface)).addView(surfaceView);

        // These calls must come after borderRender is assigned, because initSliders calls its
        // setters right away.
        initSliders();
        initStyleButtons();

        findViewById(ViewIds.tv_apply).setOnClickListener(v -> applyLiveWallpaper());

        findViewById(ViewIds.iv_back).setOnClickListener(v -> finish());

        findViewById(ViewIds.tv_apply).setOnClickListener(v -> applyLiveWallpaper());

        ((AppCompatTextView) findViewById(ViewIds.tv_apply)).setText(getLocalString(R.string.apply));
    }

    public final void showPreviewAd() {
        Scene scene = AdScene.PREVIEW_WALLPAPER.getScene();
        if (scene.isLoaded()) scene.show();
    }

    public final void applyLiveWallpaper() {
        // When the border wallpaper is already running there is nothing to choose, so the user
        // gets the info message and an ad instead of the chooser.
        if (FantasyApp.get().isWallpaperServiceActive(WallpaperType.BORDER)) {
            messageHandler.postMessage(R.id.msg_wallpaper_info);
            showInterstitialAd();
        } else {
            try {
                // Asks the system live wallpaper screen to preselect BorderWpService. Any
                // exception from starting it is caught, and this screen stays open as it was.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(PreviewBorderActivity.this, BorderWpService.class));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    public final void showInterstitialAd() {
        // The dialog is built on first use and then reused on later taps.
        if (adDialog == null) adDialog = new AdDialog(this);
        // showSuccess needs the content view, which show() inflates.
        if (adDialog != null) { adDialog.show(); adDialog.showSuccess(); }

        // Posts msg_setting_theme_delay_for_ad 5000 ms after the dialog opens.
        messageHandler.postMessageDelayed(R.id.msg_setting_theme_delay_for_ad, 1000L * 5);
    }

    public final void selectBorderStyle(int style) {
        List<CorSquareView> views = new ArrayList<>();
        views.add(findViewById(ViewIds.v_style_0));
        views.add(findViewById(ViewIds.v_style_1));
        views.add(findViewById(ViewIds.v_style_2));
        views.add(findViewById(ViewIds.v_style_3));
        views.add(findViewById(ViewIds.v_style_4));
        int index = 0;
        for (CorSquareView v : views) {
            // Guards the counter against int overflow. With five views, this branch is never
            // taken.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Only the view whose position equals style gets the pressed background, so a style
            // outside 0..4 leaves all five views normal.
            v.setBackgroundResource(index == style ? R.drawable.shape_dialer_action_bg_pressed
                    : R.drawable.shape_dialer_action_bg_normal);
            index++;
        }
        Prefs.put("KEY_BORDER_STYLE", style);
        appContext.postMessage(R.id.msg_update_border_style);
    }

    public final void initSliders() {
        ((Slider) findViewById(ViewIds.slider_border_width)).setValueFrom(0f);
        ((Slider) findViewById(ViewIds.slider_border_width)).setValueTo(50f);
        ((Slider) findViewById(ViewIds.slider_border_width)).setValue(Prefs.get("KEY_BORDER_WIDTH", 25f));
        // The slider runs opposite to the drawn width, which is 65 minus the slider value. The
        // default of 25 draws 40, 0 draws 65, and the maximum of 50 draws 15.
        borderRender.setBorderWidth(65f - Prefs.get("KEY_BORDER_WIDTH", 25f));
        ((Slider) findViewById(ViewIds.slider_border_width)).addOnChangeListener(
                (slider, value, fromUser) -> borderRender.setBorderWidth(65f - value));
        ((Slider) findViewById(ViewIds.slider_border_width)).addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                // Saved only when the finger lifts, so dragging updates just the preview. The
                // stored value is the raw slider value, not 65 minus it.
                Prefs.put("KEY_BORDER_WIDTH", slider.getValue());
                appContext.postMessage(R.id.msg_wallpaper_info);
            }
        });

        ((Slider) findViewById(ViewIds.slider_top_gap_width)).setValueFrom(0f);
        ((Slider) findViewById(ViewIds.slider_top_gap_width)).setValueTo(600f);
        ((Slider) findViewById(ViewIds.slider_top_gap_width)).setValue(Prefs.get("KEY_BORDER_TOP_GAP", 0f));
        // Unlike the width, the gap value is passed straight through, anywhere from 0 to 600.
        borderRender.setTopGap(Prefs.get("KEY_BORDER_TOP_GAP", 0f));
        // the live preview uses whole pixels only
        ((Slider) findViewById(ViewIds.slider_top_gap_width)).addOnChangeListener(
                (slider, value, fromUser) -> borderRender.setTopGap((int) value));
        ((Slider) findViewById(ViewIds.slider_top_gap_width)).addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                // Saved on release, the same way as the width.
                Prefs.put("KEY_BORDER_TOP_GAP", slider.getValue());
                appContext.postMessage(R.id.msg_wallpaper_info);
            }
        });
    }

    public final void initStyleButtons() {
        findViewById(ViewIds.layout_select_0).setOnClickListener(v -> selectBorderStyle(0));
        findViewById(ViewIds.layout_select_1).setOnClickListener(v -> selectBorderStyle(1));
        findViewById(ViewIds.layout_select_2).setOnClickListener(v -> selectBorderStyle(2));
        findViewById(ViewIds.layout_select_3).setOnClickListener(v -> selectBorderStyle(3));
        findViewById(ViewIds.layout_select_4).setOnClickListener(v -> selectBorderStyle(4));
        // Restores the highlight for the saved style when the screen opens. This also saves the
        // style again and posts msg_update_border_style.
        selectBorderStyle(Prefs.get("KEY_BORDER_STYLE", 0));
    }

    /**
     * These three BaseActivity callbacks do nothing on this screen.
     */
    @Override
    public void onAdMessage(int event, String sceneName) {
    }

    @Override
    public void onAdStateEvent(AdStateEvent event) {
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
    }
}
