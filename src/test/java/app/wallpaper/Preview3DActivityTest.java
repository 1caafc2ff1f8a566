/*
 * Covers the 3D preview screen fwm9, opened for live wallpaper 2001 from WallpaperRepo. It
 * downloads frames behind a progress dialog, renders them and moves a parallax from tilt. Its
 * apply button either hands the frames to the WallpaperModule or opens the system live-wallpaper
 * chooser. Live3DWallpaperServiceTest also uses open() and storeFrames(), so both are static and
 * rely only on state from TestEnv.setUp. The screen's renderer field is read by reflection; the
 * polling loops wait for it to become non-null after a download.
 */
package app.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.FantasyApp;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gartanor.Live3DWpService;
import com.gartanor.fwm9;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.wallpaper.server.ContentServer;
import theme.fantasy.live.wallpaper.max.R;

/** Preview3DActivity (fwm9), and its rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Preview3DActivityTest {
    /**
     * Every test opens this live wallpaper, and frame files and request paths are named after it,
     * such as 2001_1.
     */
    static final long ID = 2001;
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.setUp();
    }

    static fwm9 open() {
        // findLive must find this id in the served catalogue. Without the extra the screen
        // finishes, as missingExtraClosesTheScreen shows.
        Intent intent = new Intent().putExtra("EXTRA_KEY_WALLPAPER", WallpaperRepo.get().findLive(ID));
        return Robolectric.buildActivity(fwm9.class, intent).setup().get();
    }

    static WallpaperRenderer renderer(Activity activity) {
        // Null until the screen has built its renderer.
        return ReflectionHelpers.getField(activity, "renderer");
    }

    /** Frames as an earlier download and fetch left them in the storage dir. */
    static List<String> storeFrames() throws Exception {
        // Records the id as completed, as a finished download would.
        Prefs.put("KEY_COMPLETED_IDS", new ArrayList<>(Arrays.asList(ID)));
        List<String> paths = new ArrayList<>();
        for (int n = 1; n <= 3; n++) {
            // Files are named id_n for n from 1 to 3, so 2001_1 to 2001_3, in the storage cache
            // directory. Each holds a 90 by 160 JPEG.
            File file = new File(WallpaperStorage.getCacheDirectory(), ID + "_" + n);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getPath());
        }
        return paths;
    }

    @Test
    public void downloadsFramesRendersThemAndOpensTheChooser() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // A rotation-vector sensor must exist before the screen opens so the screen can register
        // for it; the event sent below reaches that listener.
        Sensor tilt = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(tilt);
        fwm9 activity = open();
        // Advances the clock by one second so delayed start-up work runs before the first apply
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first tap starts the download and shows the progress dialog, which is captured
        // before the renderer appears.
        activity.findViewById(R.id.button_apply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && renderer(activity) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The preview and all three frames were fetched, progress reached 100, and the id was
        // recorded as completed.
        assertTrue(server.requests().containsAll(Arrays.asList("/2001_preview.jpg", "/2001_1.jpg", "/2001_2.jpg", "/2001_3.jpg")));
        assertEquals(100, ((NumberProgressBar) dialog.findViewById(R.id.npb_loading)).getProgress());
        assertTrue(PrefUtils.getList("KEY_COMPLETED_IDS", new ArrayList<Long>()).contains(ID));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.surface_3d).getVisibility());

        // The GL thread's calls (the GLSurfaceView gets no surface here): the frames become tiles.
        WallpaperRenderer renderer = renderer(activity);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);
        assertEquals(3, renderer.tileRenderer.tiles.length);
        for (TileTexture tile : renderer.tileRenderer.tiles) {
            // A nonzero texture handle on every tile means each frame was uploaded.
            assertNotEquals(0, tile.getTextureHandles()[0]);
        }
        // A CountDown tick (tilt sample) moves the parallax.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(tilt).setValues(new float[]{0.2f, 0.1f, 0f, 0.97f}).build());
        // Any nonzero tilt sample will do; the check is only that angleX moved away from zero.
        assertNotEquals(0f, renderer.angleX);

        // The second tap, with the frames ready, opens the system chooser with Live3DWpService
        // preselected.
        activity.findViewById(R.id.button_apply).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName component = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(Live3DWpService.class.getName(), component.getClassName());
    }

    @Test
    public void missingExtraClosesTheScreen() {
        assertTrue(Robolectric.buildActivity(fwm9.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void storedFramesRenderAndApplyHandsTheirPathsOn() throws Exception {
        List<String> paths = storeFrames();
        fwm9 activity = open();
        WallpaperRenderer renderer = renderer(activity);
        // With frames already on disk, the renderer exists right after open and holds all three.
        assertEquals(3, renderer.resource.count());
        activity.findViewById(R.id.button_apply).performClick();
        WallpaperModule module = FantasyApp.get().getWallpaperModule();
        // Applying hands the same paths, name and model url to the application's WallpaperModule.
        // The module holds the renderer's own resource object, as assertSame checks.
        assertEquals(paths, module.getSource().getPaths());
        assertEquals("3D Space 1", module.getSource().getName());
        assertEquals("space", module.getSource().getModelUrl());
        assertSame(renderer.resource, module.getState().getResource());
    }

    @Test
    public void downloadRunningAtOpeningBringsTheButtonBackWhenDone() throws Exception {
        // RUNNING is DownloadManager's static set of ids in progress. Adding the id makes the
        // screen see a download under way, so it hides the button.
        Set<Long> running = ReflectionHelpers.getStaticField(DownloadManager.class, "RUNNING");
        running.add(ID); // a download of this wallpaper is under way
        fwm9 activity = open();
        View button = activity.findViewById(R.id.button_apply);
        assertEquals(View.INVISIBLE, button.getVisibility());
        // Removing the id first lets DownloadManager.start run the download itself; the button
        // comes back once the renderer appears.
        running.remove(ID);
        DownloadManager.start(ID);
        for (int i = 0; i < 200 && renderer(activity) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void framesStoredButNotYetRecordedApplyOnTheFirstTap() throws Exception {
        storeFrames();
        // The frames are on disk but the completed list is empty; the first tap still opens the
        // chooser instead of downloading again.
        Prefs.put("KEY_COMPLETED_IDS", new ArrayList<Long>());
        fwm9 activity = open();
        activity.findViewById(R.id.button_apply).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
    }

    @Test
    public void portraitSwapsTheTiltAxes() throws Exception {
        storeFrames();
        fwm9 activity = open();
        WallpaperRenderer renderer = renderer(activity);
        // In portrait, angleX is the negated third value and angleY the second: 0.3 gives -0.3 and
        // 0.1 gives 0.1. In landscape, the second and third values map straight to angleX and
        // angleY.
        activity.onOrientationChanged(new float[]{0f, 0.1f, 0.3f});
        assertEquals(-0.3f, renderer.angleX, 0f);
        assertEquals(0.1f, renderer.angleY, 0f);
        // +land switches the configuration to landscape before the next call.
        RuntimeEnvironment.setQualifiers("+land");
        activity.onOrientationChanged(new float[]{0f, 0.1f, 0.3f});
        assertEquals(0.1f, renderer.angleX, 0f);
        assertEquals(0.3f, renderer.angleY, 0f);
    }
}
