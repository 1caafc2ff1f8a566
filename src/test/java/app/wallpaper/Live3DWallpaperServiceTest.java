/*
 * Starts Live3DWpService the way the system would: it creates the engine, hands it a fake
 * SurfaceHolder, reports the surface size and visibility, then checks the render thread's EGL
 * settings. There is no device EGL, so the test calls the renderer's GL callbacks itself and
 * counts uploaded tiles. Midway, while the service is the active wallpaper component, fwm9 applies
 * a third frame, and the next drawn frame must include it. Hiding the engine must pause the thread
 * and renderer, and destroying it must end the thread.
 */
package app.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.FantasyApp;
import com.gartanor.Live3DWpService;
import com.gartanor.fwm9;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;
import java.util.List;

import theme.fantasy.live.wallpaper.max.R;

/** Live3DWpService, started the way the system starts a wallpaper engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Live3DWallpaperServiceTest {
    /** Frames decoded and uploaded (a frame that cannot be read leaves its tile null). */
    static long layers(WallpaperRenderer renderer) {
        // Counts only non-null tiles, so frames that failed to decode are left out.
        return Arrays.stream(renderer.tileRenderer.tiles).filter(t -> t != null).count();
    }

    @Test
    public void engineDrawsTheChosenFramesAndFollowsThePreview() throws Exception {
        TestEnv.setUp();
        List<String> paths = Preview3DActivityTest.storeFrames();
        // Chosen earlier, as by another process: a module instance of its own keeps the frames.
        new WallpaperModule(FantasyApp.get(), "wallpaper_module").getSource().setPaths(paths.subList(0, 2));

        // setupService runs the service's onCreate, and the cast relies on onCreateEngine
        // returning a Live3DEngine.
        Live3DWallpaperService.Live3DEngine engine =
                (Live3DWallpaperService.Live3DEngine) Robolectric.setupService(Live3DWpService.class).onCreateEngine();
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
        // The calls follow the system's order: the engine gets its holder, then a surface, then a
        // 1080 by 1920 size, then visibility. After that the render thread exists and is running.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        RenderThread thread = engine.renderThread;
        assertSame(engine.renderer, thread.renderer);
        // The config chooser must carry the same spec as SimpleConfigChooser(true, 2), and the
        // context factory asks for client version 2.
        assertArrayEquals(new EglConfigs.SimpleConfigChooser(true, 2).configSpec,
                ((EglConfigs.ComponentConfigChooser) thread.configChooser).configSpec);
        assertEquals(2, ((EglContextFactory) thread.contextFactory).clientVersion);
        assertSame(holder, thread.holder);
        assertEquals(1920, thread.height);
        assertFalse(thread.paused || engine.renderer.paused);

        // The GL thread's calls (no device EGL here): the two chosen frames become layers.
        WallpaperRenderer renderer = engine.renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);
        assertEquals(2, layers(renderer));

        // The preview applies another wallpaper while this one is active: the engine swaps frames.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // This needs the granted permission. With Live3DWpService set as the component, apply in
        // the preview updates the running engine and starts no activity, so no chooser opens.
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, Live3DWpService.class));
        fwm9 preview = Preview3DActivityTest.open();
        preview.findViewById(R.id.button_apply).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(preview).getNextStartedActivity());
        renderer.onDrawFrame(null);
        // A third layer appears, and slot 2 holds the third stored path.
        assertEquals(3, layers(renderer));
        assertEquals(paths.get(2), renderer.resource.get(2).path);

        engine.onVisibilityChanged(false);
        assertTrue(thread.paused && renderer.paused);
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
        // By the time onDestroy returns, the render thread has ended.
        assertFalse(thread.isAlive());
    }
}
