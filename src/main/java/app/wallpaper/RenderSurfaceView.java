/*
 * Draws a BorderView onto this SurfaceView by posting drawFrame on a Handler created with the
 * view. When the surface is created, one frame is scheduled 200 ms later; in auto mode drawing
 * stays true, so each frame reposts itself every 30 ms while a RenderThread calls renderer.tick on
 * its own schedule. surfaceDestroyed stops both loops and cancels pending frames, and the view
 * stays registered on EventBus only while the surface exists.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import theme.fantasy.live.wallpaper.max.R;

public class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Read only in surfaceCreated, so setAuto must be called before the surface appears to take
     * effect.
     */
    public boolean autoRender;
    public boolean surfaceReady;

    public RenderThread renderThread;
    public BorderView renderer;
    public Handler handler;
    public boolean drawing;

    public RenderSurfaceView(Context context) {
        this(context, null, 0);
    }

    public RenderSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSurface();
    }

    public final Runnable frameCallback = this::drawFrame;

    public final void drawFrame() {
        Canvas canvas = null;
        try {
            canvas = getHolder().lockCanvas();
            // lockCanvas gives null while the surface cannot be drawn; the frame is retried in 500
            // ms in either mode.
            if (canvas == null) {
                // Surface not ready yet, retry later
                handler.postDelayed(frameCallback, 500);
                return;
            }

            renderer.draw(canvas);

        } finally {
            if (canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }

        // Only auto mode chains frames every 30 ms; otherwise one frame is drawn per surface
        // creation.
        if (drawing) {
            handler.postDelayed(frameCallback, 30);
        }
    }

    public final void initSurface() {
        getHolder().addCallback(this);
        handler = new Handler();
        drawing = false;
        surfaceReady = false;
        autoRender = false;
    }

    public BorderView getRender() {
        return renderer;
    }

    public void setAuto(boolean auto) {
        this.autoRender = auto;
    }

    public void setRender(BorderView newRenderer) {
        renderer = newRenderer;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // renderer must be set through setRender before the surface appears, because this method
        // and drawFrame use it without a null check.
        renderer.setSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;

        if (autoRender) {
            // A thread whose loop has ended is replaced, since a Java Thread cannot be started
            // twice.
            if (renderThread == null || !renderThread.running) {
                renderThread = new RenderThread(renderer);
                renderThread.start();
            }
            handler.postDelayed(frameCallback, 200);
        } else {
            handler.postDelayed(frameCallback, 200);
        }

        // Set after posting, but drawFrame runs later on the same handler thread and so sees this
        // value.
        drawing = autoRender;

        EventBus.getDefault().register(this);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (renderThread != null) {
            renderThread.running = false;
        }
        drawing = false;
        surfaceReady = false;
        // A pending frame or retry would otherwise keep reposting itself without a surface.
        handler.removeCallbacks(frameCallback);

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWallpaper(MessageEvent event) {
        if (event.getId() == R.id.msg_update_border_style) {
            if (getRender() != null) {
                getRender().loadBorderStyle();
            }
        }
    }

    public static class RenderThread extends Thread {

        // Cleared on the UI thread and read by this thread's loop.
        public volatile boolean running;
        public BorderView renderer;

        public RenderThread(BorderView renderer) {
            this.running = true;
            this.renderer = renderer;
        }

        @Override
        public void run() {
            while (running) {
                // Advances the renderer independently of drawing; once running is cleared, the
                // loop ends within about one 30 ms sleep.
                renderer.tick();
                try {
                    Thread.sleep(30);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
