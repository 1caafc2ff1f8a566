/*
 * Drives fwm3 under Robolectric with native graphics, either through a real tap in fwm4's first
 * tab or by building it straight from a wallpaper id, tab index and position. The helpers open,
 * idle and waitUntil are imported from PreviewWallpaperActivityTest. Each test starts from
 * TestEnv.setUp with the Choreographer paused, so frames run only while a helper advances the
 * looper. A screen's result is checked by comparing one pixel of the WallpaperManager shadow's
 * system and lock bitmaps with the same pixel of the cached pair files named id_1 and id_2.
 */
package app.wallpaper;

import static app.wallpaper.PreviewWallpaperActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanor.fwm3;
import com.gartanor.fwm4;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import theme.fantasy.live.wallpaper.max.R;

/** PreviewDoubleActivity (fwm3) from the Wallpaper tab's tap; the swap rule; the type/lock apply rule. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewDoubleActivityTest {
    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // The screen's pulse animation restarts itself forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Builds the three extras fwm3 reads: the id as a long, and the tab and position as ints. The
     * position comes back later through WallpaperRepo's tab selections.
     */
    private static fwm3 open(long id, int tab, int position) {
        return PreviewWallpaperActivityTest.open(fwm3.class, new Intent().putExtra("EXTRA_KEY_WALLPAPER", id)
                .putExtra("EXTRA_KEY_TAB_INDEX", tab).putExtra("EXTRA_KEY_POSITION", position));
    }

    /** The user's way in: a tap on the wallpaper's tile in the main screen's Wallpaper tab. */
    private static Intent tapInWallpaperTab(int position) {
        // Frames must run while fwm4 lays out its list, or the RecyclerView has no children to
        // click. The pause is restored right after the click.
        ShadowChoreographer.setPaused(false);
        fwm4 main = Robolectric.buildActivity(fwm4.class).setup().get();
        idle(20);
        ((RecyclerView) main.fragments.get(0).getView().findViewById(R.id.rv_show)).getChildAt(position)
                .findViewById(R.id.layout_mask).performClick();
        ShadowChoreographer.setPaused(true);
        // getNextStartedActivity pops one intent per call, so the loop drains the queue and keeps
        // the last intent started, not anything fwm4 started earlier.
        Intent last = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /**
     * Samples the pixel at (40, 80) as an image's fingerprint. A null bitmap gives 0, so two
     * absent images compare equal.
     */
    private static int colour(Bitmap b) {
        return b == null ? 0 : b.getPixel(40, 80);
    }

    /**
     * A missing file throws and yields 1, so it never matches an unset screen's 0. Bytes that fail
     * to decode give a null bitmap and therefore 0.
     */
    private static int colour(String path) {
        try {
            byte[] b = Files.readAllBytes(new File(path).toPath());
            return colour(BitmapFactory.decodeByteArray(b, 0, b.length));
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Polls until the home screen shows file id_home and the lock screen shows id_lock. For
     * example, waitForScreens(1010, 2, 1) expects the swapped order, with 1010_2 on the home
     * screen.
     */
    private static void waitForScreens(long id, int home, int lock) throws Exception {
        ShadowWallpaperManager wm = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        // Ends in an underscore so that appending 1 or 2 names the pair file, e.g. the cache
        // directory followed by 1003_1.
        String dir = WallpaperStorage.getCacheDirectory() + id + "_";
        waitUntil(() -> colour(wm.getBitmap(WallpaperManager.FLAG_SYSTEM)) == colour(dir + home)
                && colour(wm.getBitmap(WallpaperManager.FLAG_LOCK)) == colour(dir + lock));
    }

    @Test
    public void downloadsThePairShowsTheDateAndAppliesBoth() throws Exception {
        // The asserts below pin the tile at position 2 of the Wallpaper tab to id 1003 and to tab
        // index 0.
        Intent tap = tapInWallpaperTab(2);
        assertEquals(fwm3.class.getName(), tap.getComponent().getClassName());
        assertEquals(1003L, tap.getLongExtra("EXTRA_KEY_WALLPAPER", 0));
        assertEquals(0, tap.getIntExtra("EXTRA_KEY_TAB_INDEX", -1));
        assertEquals(2, tap.getIntExtra("EXTRA_KEY_POSITION", -1));
        fwm3 a = PreviewWallpaperActivityTest.open(fwm3.class, tap);
        assertTrue(((TextView) a.findViewById(R.id.tv_date_2)).getText().toString().matches("[A-Z][a-z]+ \\d\\d, \\d{4}"));
        TextView button = a.findViewById(R.id.button_apply);
        // Before the download the label shows the pair's size. The first click downloads, and the
        // label must read Apply before the second click applies.
        assertEquals("DOWNLOAD (454 KB)", button.getText().toString());
        button.performClick();
        waitUntil(() -> "Apply".contentEquals(button.getText()));
        button.performClick();
        // Unswapped, 1003_1 goes to the home screen and 1003_2 to the lock screen.
        waitForScreens(1003, 1, 2);
        assertEquals(1003L, new ApplyRecord().getAppliedId());
    }

    @Test
    public void switchSwapsTheScreensOnlyForTheAppliedWallpaper() throws Exception {
        // The pair is downloaded before the screen opens, yet the swap is still refused because
        // this wallpaper has not been applied.
        DownloadManager.start(1010);
        waitUntil(() -> DownloadManager.getStatus(1010) == DownloadStatusCodes.Status.COMPLETED);
        fwm3 a = open(1010, 1, 4);
        View swap = a.findViewById(R.id.layout_switch);
        swap.performClick();
        // The refusal reuses the should_download_first toast even though the files are present.
        assertEquals(a.getString(R.string.should_download_first), ShadowToast.getTextOfLatestToast());
        assertFalse(new UserPrefs().isSwapped(1010));
        // layout_setting applies the wallpaper. Only after that does the switch flip the stored
        // swap flag and re-apply with the screens exchanged.
        a.findViewById(R.id.layout_setting).performClick();
        waitForScreens(1010, 1, 2);
        swap.performClick();
        assertTrue(new UserPrefs().isSwapped(1010));
        waitForScreens(1010, 2, 1);
        // Applying also records position 4 in tab 1's selection set.
        assertTrue(((Set<?>) WallpaperRepo.get().getTabSelections().get(1)).contains(4));
    }

    @Test
    public void theDocumentPickedBelowQReceivesTheImage() throws Exception {
        DownloadManager.start(1010);
        waitUntil(() -> DownloadManager.getStatus(1010) == DownloadStatusCodes.Status.COMPLETED);
        fwm3 a = open(1010, 1, 4);
        // The lock-screen half of the pair is the file handed to the document flow.
        File lock = new File(WallpaperStorage.getCacheDirectory() + "1010_2");
        a.launchCreateDocument(a, "1010", lock); // what saveToGallery does below Q
        Intent picker = shadowOf(a).getNextStartedActivity();
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        PreviewWallpaperActivityTest.Saved saved = new PreviewWallpaperActivityTest.Saved();
        // Writes to the picked document land in a Saved stream, so they can be compared byte for
        // byte with the file.
        shadowOf(a.getContentResolver()).registerOutputStream(document, saved);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        assertArrayEquals(Files.readAllBytes(lock.toPath()), saved.toByteArray());
        // The savePending flag is still set after the copy has been written.
        assertTrue(a.savePending);
    }

    @Test
    public void settingBeforeThePairIsStoredAsksForTheDownload() throws Exception {
        // Only the unsuffixed file exists, with no _1 or _2 pair, so applying must be refused and
        // nothing is recorded.
        new File(WallpaperStorage.getCacheDirectory() + 1010).createNewFile(); // the first file only
        fwm3 a = open(1010, 1, 4);
        a.findViewById(R.id.layout_setting).performClick();
        assertEquals(a.getString(R.string.should_download_first), ShadowToast.getTextOfLatestToast());
        assertNotEquals(1010L, new ApplyRecord().getAppliedId());
    }

    @Test
    public void typeAndLockDecideTheApplyButton() throws Exception {
        // Id 1011 goes into the reward-unlocked list before any screen opens.
        Prefs.put("UNLOCK_WALLPAPER_LIST", new ArrayList<>(Collections.singletonList(1011L)));
        // free, open pro, sub unlocked by a reward; then locked pro, sub and gift
        long[] ids = {1001, 1008, 1011, 1002, 1004, 1006};
        // Each id gets its cache file first, so that visibility depends only on type and lock. The
        // first three ids must show the button and the last three must hide it.
        for (int i = 0; i < ids.length; i++) {
            new File(WallpaperStorage.getCacheDirectory() + ids[i]).createNewFile();
            View button = open(ids[i], 0, 0).findViewById(R.id.button_apply);
            assertEquals("id " + ids[i], i < 3 ? View.VISIBLE : View.GONE, button.getVisibility());
        }
        // An intent with no wallpaper id makes fwm3 finish at once.
        assertTrue(PreviewWallpaperActivityTest.open(fwm3.class, new Intent()).isFinishing());
    }
}
