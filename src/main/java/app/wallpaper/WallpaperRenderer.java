/*
 * Renders layered frames with GLES 2 through TileRenderer, shifting them by the clamped tilt on
 * each frame. Main-thread methods only write volatile fields, and the GL thread reads them in
 * onDrawFrame. The reload flag makes the next frame drop the current TileRenderer and upload the
 * frames again. updateFrustum runs from both onSurfaceChanged and loadLayers, so it fits the view
 * once both the surface and the layers exist.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a 3D wallpaper: the frames of a ResourceBean are layers (frame 1 at the back), each
 * uploaded as TileRenderer tiles, and the device tilt (updateAngle, from the host's CountDown)
 * moves the layers against each other (parallax). The GL callbacks run on the GL thread
 * (GLSurfaceView's or RenderThread); the other methods on the main thread. The renderer asks its
 * host for a frame through Listener.onRequested: on draw(), on onResume(), and on a tilt change,
 * at most fps times a second, while resumed.
 */
public class WallpaperRenderer implements GLSurfaceView.Renderer {

    public interface Listener {
        /** The renderer wants a frame drawn (GLSurfaceView/RenderThread requestRender). */
        void onRequested();
    }

    public static final String TAG = "WallpaperRenderer";
    /** Used when the context reports no GL_MAX_TEXTURE_SIZE; every GLES 2 device of 2015 on has it. */
    public static final int FALLBACK_TEXTURE_SIZE = 2048;
    /** Tilt (radians) beyond which the layers stop moving. */
    public static final float MAX_TILT = 0.5f;
    /** Eye shift of the back layer per radian; the front layer shifts the other way. */
    public static final float PARALLAX = 0.2f;
    /** Depth-map displacement per radian (TileRenderer.setOffset). */
    public static final float OFFSET = 0.1f;
    /** Part of the layer shown, so the parallax never reveals an edge. */
    public static final float VISIBLE_PART = 0.85f;
    /** TileRenderer.setFrustum's near plane. */
    public static final float NEAR = 0.106f;
    /** drawAll's camera plane width: the middle layer stays, back and front move opposite. */
    public static final float CAMERA_PLANE_WIDTH = 2f;

    public final Listener listener;
    public volatile ResourceBean resource;
    /** Set when the frames must be (re)uploaded on the next frame. */
    public volatile boolean reload = true;
    /**
     * Raw tilt from updateAngle; it is clamped to ±MAX_TILT only when drawing, so stored values
     * may exceed it.
     */
    public volatile float angleX;
    public volatile float angleY;
    /**
     * Caps requests from updateAngle: at 30 fps, 1000 / 30 = 33 ms (integer division) must pass
     * since the last request.
     */
    public volatile int fps = 30;
    public volatile boolean visible;
    public volatile boolean paused = true;
    /**
     * Far in the past, so the first updateAngle after a resume is not throttled, and subtracting
     * it from uptime cannot overflow.
     */
    public long lastRequest = Long.MIN_VALUE / 2;

    public TileRenderer tileRenderer;
    public int surfaceWidth;
    public int surfaceHeight;
    public final float[] viewMatrix = new float[16];

    public WallpaperRenderer(ResourceBean resource, Listener listener) {
        this.resource = resource;
        this.listener = listener;
    }

    /** Starts level: the angles back to 0 and the frames uploaded on the next frame. */
    public void initialize() {
        angleX = 0f;
        angleY = 0f;
        reload = true;
    }

    public void setFps(int fps) {
        // Kept at 1 or more, so 1000 / fps in updateAngle never divides by zero.
        this.fps = Math.max(1, fps);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        // Requests a frame straight away, so the surface catches up with any tilt or resource
        // change made while paused.
        draw();
    }

    /** Asks the host to draw a frame. */
    public void draw() {
        lastRequest = SystemClock.uptimeMillis();
        listener.onRequested();
    }

    /** x moves the layers sideways, y displaces depth-mapped layers vertically (radians). */
    public void updateAngle(float x, float y) {
        angleX = x;
        angleY = y;
        // Example: at fps 30, an update 20 ms after the last request only stores the angles; one
        // arriving 33 ms or more after it also draws.
        if (!paused && SystemClock.uptimeMillis() - lastRequest >= 1000 / fps) {
            draw();
        }
    }

    /** Swaps in another frame set; it is uploaded on the next frame. */
    public void setResource(ResourceBean resource) {
        this.resource = resource;
        // Written after resource, so a GL thread that sees reload also sees the new resource; no
        // frame is requested here.
        reload = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // Front layers are transparent around their subject; uploaded bitmaps are premultiplied.
        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE is the source factor because the colours already carry their alpha; SRC_ALPHA
        // would darken the edges a second time.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        TileRenderer.initPrograms();
        if (TileRenderer.maxTextureSize <= 0) {
            TileRenderer.maxTextureSize = FALLBACK_TEXTURE_SIZE;
        }
        // A new context: the old textures are gone with the old one, so nothing is released.
        tileRenderer = null;
        reload = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        surfaceWidth = width;
        surfaceHeight = height;
        updateFrustum();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (reload) {
            // The upload runs here, on the GL thread, because textures can only be created while
            // the context is current.
            loadLayers();
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Checked after the clear, so a hidden or empty renderer still outputs a black frame
        // rather than stale content.
        if (!visible || tileRenderer == null) {
            return;
        }
        float x = clamp(angleX);
        float y = clamp(angleY);
        // Example: angleX 0.8 clamps to 0.5, which gives an offset of 0.05 and an eye shift of
        // 0.1.
        tileRenderer.setOffset(x * OFFSET, y * OFFSET);
        tileRenderer.drawAll(viewMatrix, x * PARALLAX, 1f, CAMERA_PLANE_WIDTH);
    }

    public static float clamp(float angle) {
        return Math.max(-MAX_TILT, Math.min(MAX_TILT, angle));
    }

    /**
     * Uploads every frame of the resource as one layer. The first frame fixes the layer size;
     * a later frame of another size is scaled to it. A missing first frame leaves nothing drawn.
     */
    public void loadLayers() {
        // Cleared first, so a failed load is not retried on every frame; a new setResource or a
        // new surface starts it again.
        reload = false;
        if (tileRenderer != null) {
            tileRenderer.release();
            tileRenderer = null;
        }
        // Read once into a local, so a setResource on the main thread during the loop cannot mix
        // two frame sets.
        ResourceBean res = resource;
        int count = res == null ? 0 : res.count();
        if (count == 0) {
            return;
        }
        TileRenderer tiles = new TileRenderer(count);
        int width = 0;
        int height = 0;
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(res.get(i).path);
            if (bitmap == null) {
                Log.w(TAG, "cannot read frame " + res.get(i).path);
                if (i == 0) {
                    tiles.release();
                    return;
                }
                // An unreadable later frame leaves its tile unset while the other frames still
                // load.
                continue;
            }
            if (i == 0) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            } else if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                // createScaledBitmap can return the same object when no scaling is needed, so only
                // a distinct original is recycled.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            tiles.setTile(i, bitmap, null);
            bitmap.recycle();
        }
        tileRenderer = tiles;
        // Refitted here because the layer size is only known now; onSurfaceChanged may have run
        // before any layer existed.
        updateFrustum();
    }

    /**
     * Shows VISIBLE_PART of the layer on its larger side relative to the screen, cropping the other
     * side so the layer keeps its aspect ratio.
     */
    public void updateFrustum() {
        if (tileRenderer == null || surfaceWidth == 0 || surfaceHeight == 0
                || tileRenderer.bitmapWidth == 0 || tileRenderer.bitmapHeight == 0) {
            return;
        }
        // Half extents of the visible part of the -1..1 quad, one unit in front of the eye.
        float ratio = ((float) surfaceWidth / surfaceHeight)
                / ((float) tileRenderer.bitmapWidth / tileRenderer.bitmapHeight);
        float halfX;
        float halfY;
        // Example: a 1080x1920 surface over 1080x1080 layers gives a ratio of 0.5625, so halfY =
        // 0.85 and halfX = 0.478.
        if (ratio >= 1f) {
            halfX = VISIBLE_PART;
            halfY = VISIBLE_PART / ratio;
        } else {
            halfY = VISIBLE_PART;
            halfX = VISIBLE_PART * ratio;
        }
        // Scaled by NEAR because the half extents are given at distance one, while the frustum
        // edges sit on the near plane.
        tileRenderer.setFrustum(-halfX * NEAR, halfX * NEAR, -halfY * NEAR, halfY * NEAR);
    }
}
