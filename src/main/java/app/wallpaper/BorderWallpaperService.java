/*
 * Runs the border animation as a live wallpaper. Each engine owns a BorderView, sizes it to the
 * surface, and redraws it on a main-thread handler. A frame needs surfaceReady, and only a visible
 * engine advances the animation and posts the next frame. Hiding the wallpaper or losing the
 * surface removes the pending frame. EventBus messages reload the style or reapply the config and
 * redraw at once.
 */
package app.wallpaper;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import theme.fantasy.live.wallpaper.max.R;

/**
 * Live wallpaper that draws the animated border (BorderView) on the wallpaper surface with the
 * saved style, width and top gap.
 */
public class BorderWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new BorderEngine();
    }

    public class BorderEngine extends Engine {
        /** Same frame period as the preview (RenderSurfaceView), about 33 frames per second. */
        public static final long FRAME_DELAY_MS = 30;

        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Runnable frameCallback = this::drawFrame;
        public BorderView borderView;
        public SurfaceHolder holder;
        public boolean surfaceReady;
        public boolean visible;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            holder = surfaceHolder;
            // The view is made without a context or attributes. This engine only sizes it, ticks
            // it and draws it onto the wallpaper canvas.
            borderView = new BorderView(null, null);
            borderView.loadBorderStyle();
            // Each engine registers itself and unregisters in onDestroy.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            // The pending frame is removed first so no frame runs on a destroyed engine.
            handler.removeCallbacks(frameCallback);
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            surfaceReady = true;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);
            // The new size is applied and one frame is drawn even while hidden; the animation does
            // not advance then, because tick needs visible.
            borderView.setSize(width, height);
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            // No frame may lock the canvas once the surface is gone.
            surfaceReady = false;
            handler.removeCallbacks(frameCallback);
            super.onSurfaceDestroyed(surfaceHolder);
        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            super.onVisibilityChanged(isVisible);
            visible = isVisible;
            if (isVisible) {
                // Becoming visible restarts the loop, because drawFrame posts the next frame.
                drawFrame();
            } else {
                handler.removeCallbacks(frameCallback);
            }
        }

        /**
         * Draws one frame; while visible the animation advances one tick per frame and the next
         * frame is posted FRAME_DELAY_MS later.
         */
        public void drawFrame() {
            // drawFrame is called from events and surface changes as well as from the handler.
            // Removing any pending callback first keeps a single frame chain; without it each
            // outside call would start another chain.
            handler.removeCallbacks(frameCallback);
            if (!surfaceReady) {
                return;
            }
            if (visible) {
                borderView.tick();
            }
            Canvas canvas = null;
            try {
                // lockCanvas may return null. The frame is then skipped but the loop continues.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    borderView.draw(canvas);
                }
            } finally {
                // Unlocking in finally posts the canvas even if drawing throws, so the surface is
                // never left locked.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            if (visible) {
                handler.postDelayed(frameCallback, FRAME_DELAY_MS);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent event) {
            // Either message redraws at once rather than waiting for the next tick, which also
            // matters while the wallpaper is hidden and no loop runs.
            if (event.getId() == R.id.msg_update_border_style) {
                borderView.loadBorderStyle();
                drawFrame();
            } else if (event.getId() == R.id.msg_wallpaper_info) {
                borderView.applyConfig();
                drawFrame();
            }
        }
    }
}
