/*
 * Tests BorderView by drawing it into a bitmap and probing pixels on either side of an expected
 * edge: the pixel 2 px inside must be lit and the one 2 px outside must be black. The first test
 * checks the inset and the top cut-out at the device's screen width and at another width. The
 * second steps tick to check how rotation wraps and how alpha bounces between 0 and 200.
 */
package app.wallpaper;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** BorderView's inset and cut-out rules and its animation step. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderViewTest {

    /** Whether the frame shows gradient (not black) at x, y. */
    static boolean lit(BorderView v, int x, int y) {
        Bitmap b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Masking with 0xFFFFFF drops the alpha byte, so only the colour channels decide whether a
        // pixel counts as lit.
        return (b.getPixel(x, y) & 0xFFFFFF) != 0;
    }

    /** The top cut-out's lower border ends at depth r. */
    static void cutOutDepth(BorderView v, int r) {
        assertTrue(lit(v, v.width / 2, r - 2));
        assertFalse(lit(v, v.width / 2, r + 2));
    }

    @Test
    public void insetAndCutOutOnAndOffScreenWidth() {
        int w = DisplayUtils.getScreenWidth(RuntimeEnvironment.getApplication());
        BorderView v = new BorderView(null, BorderStyleFactory.createGradient(0));
        v.setSize(w, 2 * w);
        // At screen width the inset is width / 40, truncated; a 1080 px width gives 27.
        int inset = (int) (w / 40f);
        assertEquals(inset, v.inset);
        assertTrue(lit(v, inset - 2, w));
        assertFalse(lit(v, inset + 2, w));
        int bar = v.getStatusBarHeight();
        // With no status bar height the expected depth falls back to width / 11.
        cutOutDepth(v, bar > 0 ? bar + inset : w / 11);
        // a gap that brings the cut-out's edge to the centre leaves the plain frame
        v.setTopGap(w / 2f - w / 8 - inset);
        assertFalse(lit(v, v.width / 2, inset + 2));
        // One pixel less gap brings the cut-out back, so the test pins the exact boundary.
        v.setTopGap(w / 2f - w / 8 - inset - 1);
        cutOutDepth(v, bar > 0 ? bar + inset : w / 11);

        // off screen width: inset 1.5 times larger, cut-out a tenth of the width deep
        v.setTopGap(0);
        v.setSize(w + 200, 2 * w);
        // For a width of 1280 px this gives 1280 / 40 * 1.5 = 48.
        inset = (int) ((w + 200) / 40f * 1.5f);
        assertEquals(inset, v.inset);
        assertTrue(lit(v, inset - 2, w));
        assertFalse(lit(v, inset + 2, w));
        cutOutDepth(v, (w + 200) / 10);
    }

    @Test
    public void tickWrapsRotationAndBouncesFade() {
        BorderConfig config = BorderStyleFactory.createGradient(1);
        config.fadeSpeed = 3f;
        BorderView v = new BorderView(null, config);
        v.rotation = 359f;
        v.tick();
        // 361.8 wraps to 0, the overshoot dropped
        assertEquals(0f, v.rotation, 0f);
        // With fadeSpeed 3 the test expects alpha to climb 3 per tick, so the 67th tick, counting
        // the one above, overshoots and is held at 200 as the fade turns.
        for (int i = 1; i < 67; i++) v.tick();
        assertEquals(200f, v.alpha, 0f);
        assertTrue(v.fadingOut);
        for (int i = 0; i < 67; i++) v.tick();
        assertEquals(0f, v.alpha, 0f);
        assertFalse(v.fadingOut);
        v.tick();
        assertEquals(3f, v.alpha, 0f);
        // A negative fadeSpeed leaves alpha unchanged, as the next assertion expects.
        config.fadeSpeed = -1f;
        v.tick();
        assertEquals(3f, v.alpha, 0f);
    }
}
