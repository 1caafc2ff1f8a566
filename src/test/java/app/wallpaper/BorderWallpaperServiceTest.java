/*
 * Drives the engine of BorderWpService through the callbacks the system would send, using a fake
 * surface holder whose canvas draws into a bitmap and counts frames. Border style, width and top
 * gap are saved in Prefs before the engine is created. The test checks that frames use the saved
 * settings, that app messages reload style and width, and that hiding the engine or destroying its
 * surface stops the drawing.
 */
package app.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;

import com.FantasyApp;
import com.gartanor.BorderWpService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

import theme.fantasy.live.wallpaper.max.R;

/** BorderWpService's engine, driven by the surface callbacks the system sends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderWallpaperServiceTest {
    /** The wallpaper surface: frames land in a bitmap. */
    static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
        final Bitmap bitmap;
        int frames;

        Holder(int w, int h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }

        @Override
        public Canvas lockCanvas() {
            // Every lockCanvas counts as one frame, so frames measures how often the engine has
            // drawn.
            frames++;
            return new Canvas(bitmap);
        }

        boolean lit(int x, int y) {
            return (bitmap.getPixel(x, y) & 0xFFFFFF) != 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
    }

    @Test
    public void engineDrawsSavedBorderAndFollowsMessages() {
        Prefs.put("KEY_BORDER_STYLE", 1);
        Prefs.put("KEY_BORDER_WIDTH", 45f);
        Prefs.put("KEY_BORDER_TOP_GAP", 100f);
        int w = DisplayUtils.getScreenWidth(RuntimeEnvironment.getApplication());
        Holder h = new Holder(w, 2 * w);
        BorderWallpaperService.BorderEngine engine = (BorderWallpaperService.BorderEngine)
                Robolectric.setupService(BorderWpService.class).onCreateEngine();
        // Callbacks go in the system's order: create, surface created, surface changed with the
        // size, then visible.
        engine.onCreate(h);
        engine.onSurfaceCreated(h);
        engine.onSurfaceChanged(h, PixelFormat.RGBA_8888, w, 2 * w);
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(h.frames >= 10);
        BorderView border = engine.borderView;
        // Each frame after the first adds 2.8 degrees, so 10 frames give 25.2.
        assertEquals(2.8f * (h.frames - 1), border.rotation, 0.01f);
        assertArrayEquals(BorderStyleFactory.createGradient(1).getColors(), border.borderConfig.getColors());
        // width 45: inset = width / 20
        int inset = w / 20;
        assertTrue(h.lit(inset - 2, w));
        assertFalse(h.lit(inset + 2, w));
        // gap 100: the cut-out starts 100 px further in
        int y = border.getStatusBarHeight() + inset / 2;
        assertTrue(h.lit(w / 2, y));
        assertFalse(h.lit(w / 8 + 90, y));

        Prefs.put("KEY_BORDER_STYLE", 4);
        FantasyApp.get().postMessage(R.id.msg_update_border_style);
        assertArrayEquals(BorderStyleFactory.createGradient(4).getColors(), border.borderConfig.getColors());
        // A style change keeps the saved width, so the inset stays w / 20 until the width message
        // arrives.
        assertEquals(inset, border.inset);
        Prefs.put("KEY_BORDER_WIDTH", 15f);
        FantasyApp.get().postMessage(R.id.msg_wallpaper_info);
        // Width 15 narrows the inset to w / 50, probed 2 px on either side as before.
        assertTrue(h.lit(w / 50 - 2, w));
        assertFalse(h.lit(w / 50 + 2, w));

        engine.onVisibilityChanged(false);
        float rotation = border.rotation;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // While hidden, no frame advances the rotation.
        assertEquals(rotation, border.rotation, 0f);
        engine.onVisibilityChanged(true);
        engine.onSurfaceDestroyed(h);
        // Destroying the surface must stop the drawing even though the engine was made visible
        // again just before.
        int frames = h.frames;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(frames, h.frames);
    }
}
