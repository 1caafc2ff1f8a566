/*
 * Mutable holder of per-layer GL texture names, indexed like TileRenderer's tile grid. The arrays
 * are stored and returned as given, so callers share them.
 */
package app.wallpaper;

/**
 * GL texture handles of one layer, one per tile in TileRenderer's row-major grid. depthMapHandles
 * is null for a layer drawn without a depth map.
 */
public class TileTexture {
    public int[] textureHandles;
    public int[] depthMapHandles;

    public int[] getTextureHandles() {
        return textureHandles;
    }

    public void setTextureHandles(int[] textureHandles) {
        this.textureHandles = textureHandles;
    }

    public int[] getDepthMapHandles() {
        return depthMapHandles;
    }

    public void setDepthMapHandles(int[] depthMapHandles) {
        this.depthMapHandles = depthMapHandles;
    }
}
