/*
 * Forces a small texture limit so that a 90 by 160 bitmap must be split into 64-pixel tiles. The
 * test then checks the grid, the texture handles, and the vertices and matrix of the last quad
 * drawn.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** TileRenderer's grid: a bitmap larger than a tile is cut into tiles, the last row and column partial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileRendererTest {
    @Test
    public void bitmapLargerThanATileBecomesAGrid() {
        // maxTextureSize is static, so this limit remains in force for later tests in the same
        // JVM.
        TileRenderer.maxTextureSize = 64;
        TileRenderer tiles = new TileRenderer(1);
        tiles.setTile(0, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888), null);
        // Two columns of 64 cover 90 pixels and three rows cover 160, which makes 6 tiles that
        // each need their own nonzero texture handle.
        assertEquals(2, tiles.columns);
        assertEquals(3, tiles.rows);
        int[] handles = tiles.tiles[0].getTextureHandles();
        assertEquals(6, Arrays.stream(handles).filter(h -> h != 0).distinct().count());

        tiles.setFrustum(-0.1f, 0.1f, -0.1f, 0.1f);
        tiles.drawAll(new float[16], 0f, 1f, 2f);
        // The last quad drawn is the top-right tile: from pixel 64 of 90 and 128 of 160 to the edges.
        assertEquals(2f * 64 / 90 - 1, tiles.vertices[0], 1e-6f);
        assertEquals(1f, tiles.vertices[6], 0f);
        assertEquals(2f * 128 / 160 - 1, tiles.vertices[4], 1e-6f);
        assertEquals(1f, tiles.vertices[1], 0f);
        assertEquals(2 * 0.106f / 0.2f, tiles.mvpMatrices[0][0], 1e-5f);
    }
}
