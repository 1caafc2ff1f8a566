/*
 * Drives fwm12 under Robolectric against the local content server that TestEnv starts, and
 * supplies the shared helpers the other screen tests import. open builds an activity through setup
 * and then runs 20 ms of main-looper time. waitUntil alternates looper time with real sleeps,
 * because downloads finish on other threads. The tests cover downloading and applying through the
 * progress dialog, saving to the gallery through MediaStore, closing on bad ids, favourites
 * announced over EventBus, and the launcher row built from installed apps.
 */
package app.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.*;
import android.widget.*;

import com.FantasyApp;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gartanor.fwm12;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import app.wallpaper.server.ContentServer;
import theme.fantasy.live.wallpaper.max.R;

/** PreviewWallpaperActivity (fwm12) from its intent, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PreviewWallpaperActivityTest {
    /**
     * Kept so a test can check which paths the server has been asked for.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.setUp();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass fills in the component, so callers may pass an intent that carries only extras.
        // setup drives the activity through create, start and resume.
        T a = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        idle(20);
        return a;
    }

    static void idle(long ms) {
        // idleFor moves the main looper's clock forward and runs every task that falls due,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of 20 ms looper time plus a 50 ms real sleep, about ten seconds
        // of wall time. If the condition still fails, the final assert fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * fwm12 reads its id from EXTRA_WALLPAPER_ID, a different key from the one fwm3 uses.
     */
    private static fwm12 open(long id) {
        return open(fwm12.class, new Intent().putExtra("EXTRA_WALLPAPER_ID", id));
    }

    @Test
    public void downloadsAppliesToBothScreensAndSaves() throws Exception {
        fwm12 a = open(1001);
        TextView button = a.findViewById(R.id.button_apply);
        assertEquals("Download ( 380KB )", button.getText().toString());
        // Opening the screen alone requests the preview image from the server.
        waitUntil(() -> server.requests().contains("/1001_preview.jpg"));

        button.performClick();
        // The setting row becomes visible only once the download has finished, so it serves as the
        // signal to go on.
        waitUntil(() -> a.findViewById(R.id.layout_setting).getVisibility() == View.VISIBLE);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(100, ((NumberProgressBar) d.findViewById(R.id.npb_loading)).getProgress());
        assertEquals("Completed", ((TextView) d.findViewById(R.id.tv_download_status)).getText().toString());
        assertTrue(d.findViewById(R.id.tv_close_ad).isEnabled());
        // The finished dialog holds exactly one ad view and has its close control enabled.
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.layout_ad_container)).getChildCount());
        assertTrue(new File(WallpaperStorage.getCacheDirectory() + 1001).length() > 0);

        a.findViewById(R.id.layout_setting).performClick();
        // Applying shows a fresh dialog. Its ad slot must fill before both screen bitmaps are
        // checked.
        ViewGroup adSlot = ShadowDialog.getLatestDialog().findViewById(R.id.layout_ad_container);
        ShadowWallpaperManager wm = shadowOf(WallpaperManager.getInstance(a));
        waitUntil(() -> adSlot.getChildCount() == 1 && wm.getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && wm.getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertTrue(Prefs.get("APPLY_WALLPAPER", false));

        // With no earlier inserts, the first row gets id 1. The stream is registered for that URI
        // before the click, so the written bytes are captured.
        Saved saved = new Saved(); // the gallery entry the first insert makes
        shadowOf(a.getContentResolver()).registerOutputStream(Uri.parse(Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        a.findViewById(R.id.layout_save_gallery).performClick();
        ShadowContentResolver.InsertStatement in = shadowOf(a.getContentResolver()).getInsertStatements().get(0);
        assertEquals(Media.EXTERNAL_CONTENT_URI, in.getUri());
        assertEquals("1001", in.getContentValues().getAsString(Media.DISPLAY_NAME));
        assertArrayEquals(Files.readAllBytes(new File(WallpaperStorage.getCacheDirectory() + 1001).toPath()), saved.toByteArray());
        assertTrue(saved.closed);
    }

    /**
     * Keeps its bytes after close and records that close was called, so the test can check both
     * the content and that the stream was closed.
     */
    static class Saved extends ByteArrayOutputStream {
        boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void closingTheDownloadDialogBeforeCompletionClosesTheScreen() {
        fwm12 a = open(1011);
        a.findViewById(R.id.button_apply).performClick();
        View close = ShadowDialog.getLatestDialog().findViewById(R.id.tv_close_ad);
        assertFalse(close.isEnabled());
        // Posting the message directly enables close without running the looper forward three
        // seconds.
        FantasyApp.get().postMessage(R.id.msg_download_ad_wait); // what the dialog's 3 s timer posts
        assertTrue(close.isEnabled());
        close.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownOrMissingIdCloses() {
        // An id with no matching wallpaper and an intent with no id both finish the screen.
        assertTrue(open(999).isFinishing());
        assertTrue(open(fwm12.class, new Intent()).isFinishing());
    }

    @Test
    public void saveBeforeDownloadRefuses() {
        fwm12 a = open(1009);
        // Saving with no downloaded file must toast and insert nothing into MediaStore.
        a.findViewById(R.id.layout_save_gallery).performClick();
        assertEquals(a.getString(R.string.should_download_first), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(a.getContentResolver()).getInsertStatements().isEmpty());
    }

    /**
     * Collects the id of every AppMessage posted while it is registered. EventBus needs the class
     * and the subscriber method to be public.
     */
    public static class Messages {
        public final List<Integer> ids = new ArrayList<>();

        @Subscribe
        public void on(AppMessage m) { ids.add(m.getId()); }
    }

    @Test
    public void favouriteIsStoredReReadAndAnnounced() {
        Messages messages = new Messages();
        // Registered only around the click, so only messages caused by it are collected.
        EventBus.getDefault().register(messages);
        open(1005).findViewById(R.id.layout_collect).performClick();
        EventBus.getDefault().unregister(messages);
        assertTrue(messages.ids.contains(R.id.msg_favorite_theme));
        assertTrue(FantasyApp.get().getFavoriteManager().isFavorite(1005));
        // A second screen for the same id must read the stored favourite and show the filled icon
        // resource.
        ImageView icon = open(1005).findViewById(R.id.iv_action_collect);
        assertEquals(R.drawable.ic_action_sign_ed, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void launcherShowsEightAppsAndTapHidesAndRevealsIt() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Installs nine launchable packages, one more than the eight label slots, so all eight
        // slots must be filled.
        for (int i = 0; i < 9; i++) {
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ApplicationInfo ai = ri.activityInfo.applicationInfo = new ApplicationInfo();
            ri.activityInfo.packageName = ai.packageName = ai.processName = "app.n" + i;
            ai.nonLocalizedLabel = "App " + i;
            PackageInfo info = new PackageInfo();
            info.packageName = ai.packageName;
            info.applicationInfo = ai;
            pm.installPackage(info);
            pm.setApplicationIcon(ai.packageName, new ColorDrawable());
            // Registered for the MAIN and LAUNCHER query, so a lookup of launcher activities
            // returns each package.
            pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        }
        fwm12 a = open(1007);
        for (int id : new int[] {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8}) {
            assertTrue(((TextView) a.findViewById(id)).getText().toString().startsWith("App"));
        }
        View launcher = a.findViewById(R.id.layout_launcher);
        a.findViewById(R.id.iv_wallpaper).performClick();
        // A second passes after each tap so the hide or show can complete before visibility is
        // read.
        idle(1000);
        assertEquals(View.GONE, launcher.getVisibility());
        a.findViewById(R.id.iv_wallpaper).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, launcher.getVisibility());
    }
}
