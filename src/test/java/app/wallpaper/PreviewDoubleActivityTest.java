package app.wallpaper;

import static app.wallpaper.PreviewWallpaperActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.*;
import android.view.View;
import android.widget.TextView;

import com.gartanor.fwm3;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import theme.fantasy.live.wallpaper.max.R;

/** Job 8: PreviewDoubleActivity (fwm3) from its intent; the swap rule; the type/lock apply rule. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewDoubleActivityTest {
    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // The screen's pulse animation restarts itself forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    private static fwm3 open(long id, int tab, int position) {
        return PreviewWallpaperActivityTest.open(fwm3.class, new Intent().putExtra("EXTRA_KEY_WALLPAPER", id)
                .putExtra("EXTRA_KEY_TAB_INDEX", tab).putExtra("EXTRA_KEY_POSITION", position));
    }

    private static int colour(Bitmap b) {
        return b == null ? 0 : b.getPixel(40, 80);
    }

    private static int colour(String path) {
        try {
            byte[] b = Files.readAllBytes(new File(path).toPath());
            return colour(BitmapFactory.decodeByteArray(b, 0, b.length));
        } catch (Exception e) {
            return 1;
        }
    }

    private static void waitForScreens(long id, int home, int lock) throws Exception {
        ShadowWallpaperManager wm = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        String dir = WallpaperStorage.getCacheDirectory() + id + "_";
        waitUntil(() -> colour(wm.getBitmap(WallpaperManager.FLAG_SYSTEM)) == colour(dir + home)
                && colour(wm.getBitmap(WallpaperManager.FLAG_LOCK)) == colour(dir + lock));
    }

    @Test
    public void downloadsThePairShowsTheDateAndAppliesBoth() throws Exception {
        fwm3 a = open(1003, 0, 2);
        assertTrue(((TextView) a.findViewById(R.id.tv_date_2)).getText().toString().matches("[A-Z][a-z]+ \\d\\d, \\d{4}"));
        TextView button = a.findViewById(R.id.button_apply);
        assertEquals("DOWNLOAD (454 KB)", button.getText().toString());
        button.performClick();
        waitUntil(() -> "Apply".contentEquals(button.getText()));
        button.performClick();
        waitForScreens(1003, 1, 2);
        assertEquals(1003L, new ApplyRecord().getAppliedId());
    }

    @Test
    public void switchSwapsTheScreensOnlyForTheAppliedWallpaper() throws Exception {
        DownloadManager.start(1010);
        waitUntil(() -> DownloadManager.getStatus(1010) == DownloadStatusCodes.Status.COMPLETED);
        fwm3 a = open(1010, 1, 4);
        View swap = a.findViewById(R.id.layout_switch);
        swap.performClick();
        assertEquals(a.getString(R.string.should_download_first), ShadowToast.getTextOfLatestToast());
        assertFalse(new UserPrefs().isSwapped(1010));
        a.findViewById(R.id.layout_setting).performClick();
        waitForScreens(1010, 1, 2);
        swap.performClick();
        assertTrue(new UserPrefs().isSwapped(1010));
        waitForScreens(1010, 2, 1);
        assertTrue(((Set<?>) WallpaperRepo.get().getTabSelections().get(1)).contains(4));
    }

    @Test
    public void typeAndLockDecideTheApplyButton() throws Exception {
        Prefs.put("UNLOCK_WALLPAPER_LIST", new ArrayList<>(Collections.singletonList(1011L)));
        // free, open pro, sub unlocked by a reward; then locked pro, sub and gift
        long[] ids = {1001, 1008, 1011, 1002, 1004, 1006};
        for (int i = 0; i < ids.length; i++) {
            new File(WallpaperStorage.getCacheDirectory() + ids[i]).createNewFile();
            View button = open(ids[i], 0, 0).findViewById(R.id.button_apply);
            assertEquals("id " + ids[i], i < 3 ? View.VISIBLE : View.GONE, button.getVisibility());
        }
        assertTrue(PreviewWallpaperActivityTest.open(fwm3.class, new Intent()).isFinishing());
    }
}
