/*
 * Runs the fwm8 activity under Robolectric with native graphics. The tests write the border prefs,
 * start fwm8 from an explicit intent and run its render surface's create and change callbacks by
 * hand. They then check that the BorderView follows the prefs, the two sliders and the style
 * buttons, and that the surface's destroy stops rendering. Apply opens the live wallpaper chooser
 * unless BorderWpService is already the wallpaper; in that case it posts msg_wallpaper_info and
 * shows a success dialog. setUp subscribes this instance to the default EventBus so posted
 * MessageEvent ids are recorded, and tearDown must unsubscribe it.
 */
package com.galnera.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartanor.BorderWpService;
import com.gartanor.fwm8;
import com.google.android.material.slider.Slider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

import app.wallpaper.BorderStyleFactory;
import app.wallpaper.BorderView;
import app.wallpaper.MessageEvent;
import app.wallpaper.Prefs;
import app.wallpaper.RenderSurfaceView;
import app.wallpaper.TestEnv;
import theme.fantasy.live.wallpaper.max.R;

/** The border preview fwm8, started from its intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewBorderActivityTest {
    /**
     * Ids of every MessageEvent the bus delivers to on(); JUnit makes a new test instance per
     * test, so each test starts with an empty list.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // The default bus lives for the whole process, so tearDown's unregister keeps a finished
        // test instance from still collecting events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(MessageEvent e) {
        posted.add(e.getId());
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * are laid out before any lookup.
     */
    private static fwm8 start() {
        return Robolectric.buildActivity(fwm8.class,
                new Intent(RuntimeEnvironment.getApplication(), fwm8.class)).setup().get();
    }

    /**
     * The event lands 70% of the way across the slider and halfway down it; for a slider 1000 px
     * wide that is x = 700. DOWN and MOVE at the same point drag the thumb there, and UP ends the
     * drag.
     */
    private static void touch(Slider s, int action) {
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, action, s.getWidth() * 0.7f, s.getHeight() / 2f, 0));
    }

    /**
     * True when the view's background was inflated from the given drawable resource, which is how
     * the selected style shows.
     */
    private static boolean highlighted(fwm8 a, int id, int drawable) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId() == drawable;
    }

    @Test
    public void previewAnimatesSlidersAndStylesSaveAndApplyOpensChooser() throws Exception {
        // These prefs are written before start() so the activity reads style 2, width 45 and top
        // gap 100 when it is created.
        Prefs.put("KEY_BORDER_STYLE", 2);
        Prefs.put("KEY_BORDER_WIDTH", 45f);
        Prefs.put("KEY_BORDER_TOP_GAP", 100f);
        fwm8 a = start();
        BorderView border = a.borderRender;
        RenderSurfaceView view = (RenderSurfaceView) ((ViewGroup) a.findViewById(R.id.layout_surface)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // The fake holder is driven by hand: each registered callback gets surfaceCreated, then a
        // change to a surface w wide and 2w tall.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        int w = a.getResources().getDisplayMetrics().widthPixels;
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, w, 2 * w);
        assertArrayEquals(BorderStyleFactory.createGradient(2).getColors(), border.borderConfig.getColors());
        assertTrue(highlighted(a, R.id.v_style_2, R.drawable.shape_dialer_action_bg_pressed));
        // Width 45 gives an inset divisor of 65 - 45 = 20, the same rule the slider check below
        // relies on; on a 1080 px screen the inset is 54.
        assertEquals(w / 20, border.inset);
        assertEquals(100f, border.topGap, 0f);
        // Waits at most about one second (100 steps of 10 ms) for the render thread to start
        // turning the border, and stops as soon as rotation is non-zero.
        for (int i = 0; i < 100 && border.rotation == 0; i++) Thread.sleep(10);
        assertTrue(border.rotation > 0);

        Slider width = a.findViewById(R.id.slider_border_width);
        touch(width, MotionEvent.ACTION_DOWN);
        touch(width, MotionEvent.ACTION_MOVE);
        assertNotEquals(45f, width.getValue(), 0f);
        // While the finger is down, the border config follows the slider at once, but the pref
        // keeps 45 until ACTION_UP saves the new value.
        assertEquals(65f - width.getValue(), border.borderConfig.getInsetDivisor(), 0f);
        assertEquals(45f, Prefs.get("KEY_BORDER_WIDTH", 0f), 0f);
        touch(width, MotionEvent.ACTION_UP);
        assertEquals(width.getValue(), Prefs.get("KEY_BORDER_WIDTH", 0f), 0f);

        // Clicking the row for style 3 saves the style, moves the pressed background from style
        // 2's marker to style 3's and swaps the gradient.
        a.findViewById(R.id.layout_select_3).performClick();
        assertEquals(3, (int) Prefs.get("KEY_BORDER_STYLE", 0));
        assertTrue(highlighted(a, R.id.v_style_3, R.drawable.shape_dialer_action_bg_pressed));
        assertTrue(highlighted(a, R.id.v_style_2, R.drawable.shape_dialer_action_bg_normal));
        assertArrayEquals(BorderStyleFactory.createGradient(3).getColors(), border.borderConfig.getColors());

        Slider gap = a.findViewById(R.id.slider_top_gap_width);
        touch(gap, MotionEvent.ACTION_DOWN);
        touch(gap, MotionEvent.ACTION_MOVE);
        assertEquals((int) gap.getValue(), border.topGap, 0f);
        // the new style keeps the chosen width
        assertEquals((int) (w / (65f - width.getValue())), border.inset);
        touch(gap, MotionEvent.ACTION_UP);
        assertEquals(gap.getValue(), Prefs.get("KEY_BORDER_TOP_GAP", 0f), 0f);

        // BorderWpService is not the current wallpaper here, so apply starts the chooser with that
        // service as the chosen component.
        a.findViewById(R.id.tv_apply).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(BorderWpService.class.getName(), service.getClassName());

        // After surfaceDestroyed the render thread must end within one second, and no frame
        // callback may stay queued on the view's handler.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceDestroyed(holder);
        view.renderThread.join(1000);
        assertFalse(view.renderThread.isAlive());
        assertFalse(view.handler.hasCallbacks(view.frameCallback));
    }

    @Test
    public void applyWhenActiveMessagesServiceAndShowsSuccess() throws Exception {
        // The permission is granted first so setWallpaperComponent is allowed; BorderWpService is
        // then the live wallpaper before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setWallpaperComponent(
                new ComponentName(RuntimeEnvironment.getApplication(), BorderWpService.class));
        fwm8 a = start();
        a.findViewById(R.id.tv_apply).performClick();
        // Runs what the click queued on the main looper before the checks; no chooser may be
        // started this time.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(posted.contains(R.id.msg_wallpaper_info));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView action = dialog.findViewById(R.id.tv_action);
        assertEquals("success", action.getText().toString());
        assertTrue(action.isEnabled());
    }
}
