/*
 * Robolectric test that boots the application and checks its module registry, billing flags and
 * cache directory. It then builds the launcher activity and inspects its tabs. Next it moves the
 * process lifecycle through start, stop and start to check that a return from the background
 * launches OpenActivity. Last, it renders the activity's window to a PNG file under target.
 * TestEnv.setUp runs before the test so the environment is ready before the application is
 * queried.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.FantasyApp;
import com.gartanor.OpenActivity;
import com.gartanor.fwm4;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import theme.fantasy.live.wallpaper.max.R;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/**
 * The Application from the manifest (modules, billing stand-in answering unpaid, AppOpenManager)
 * and the launcher fwm4. Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
    }

    @Test
    public void appStartsModulesAndMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FantasyApp);
        assertTrue(ModuleManager.getInstance().getModule("corad_md") instanceof AdsModule);
        assertTrue(ModuleManager.getInstance().getModule("wallpaper_module") instanceof WallpaperModule);
        assertFalse(FantasyApp.get().isPro());
        assertFalse(FantasyApp.get().isPremium());
        assertTrue(new File(FantasyApp.get().cacheDirectory).isDirectory());

        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs posted work so the tab layout is filled.
        fwm4 activity = Robolectric.buildActivity(fwm4.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());

        // The process goes to the background and comes back (as ProcessLifecycleOwner reports it):
        // AppOpenManager posts msg_base_app_on_start and the app opens OpenActivity.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        // The empty loop above drains the activities started so far, so the next started intent
        // can only come from the lifecycle events below.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The first ON_START lets the registry move up and back down on ON_STOP; the second
        // ON_START is the return from the background.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenActivity.class.getName(), open.getComponent().getClassName());

        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 by 1, since createBitmap rejects a zero width or
        // height when the window has no layout size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so the target directory must
        // already exist or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream(new File("target/main-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
