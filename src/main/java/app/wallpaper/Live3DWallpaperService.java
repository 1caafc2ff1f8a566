/*
 * Creates one Live3DEngine per wallpaper instance. In onCreate each engine sets up its renderer
 * and its CountDown tilt source; visibility changes start and stop them, and onDestroy tears them
 * down. Tilt readings arriving through onOrientationChanged become renderer angles. onRequested
 * wakes the render thread for a frame. A new choice in the wallpaper module arrives as an EventBus
 * message and swaps the renderer's frames.
 */
package app.wallpaper;

import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.FantasyApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import theme.fantasy.live.wallpaper.max.R;

/**
 * The 3D live wallpaper: its engine renders the frames chosen in the wallpaper module with a
 * WallpaperRenderer on LiveWallpaperService's render thread.
 */
public class Live3DWallpaperService extends LiveWallpaperService {

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new Live3DEngine();
    }

    public class Live3DEngine extends WallpaperEngine implements WallpaperRenderer.Listener, CountDown.Listener {
        /** Tilt samples (and so frames while moving) per second. */
        public static final int FPS = 30;
        /** OpenGL ES version of the context. */
        public static final int GLES_VERSION = 2;

        public WallpaperRenderer renderer;
        public CountDown countdown;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Read by setRenderer for the config chooser and context factory.
            setEGLContextClientVersion(GLES_VERSION);
            // The renderer reads the module's current frames at creation; later changes reach it
            // only through onMessageEvent.
            renderer = new WallpaperRenderer(chosenResource(), this);
            setRenderer(renderer);
            // Frames are drawn on request: when shown, resized, or the tilt changes.
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            renderer.setFps(FPS);
            // Gets this engine as its listener and the same FPS as the renderer.
            countdown = new CountDown(Live3DWallpaperService.this, this, FPS);
            // Registered last, once the renderer exists, because onMessageEvent uses it.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            // Unregistered first, so no message reaches a renderer that is being torn down.
            EventBus.getDefault().unregister(this);
            countdown.stop();
            renderer.setVisible(false);
            renderer.onPause();
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Showing resumes the render thread, then the renderer, then tilt sampling; hiding
            // undoes them in reverse order.
            renderer.setVisible(visible);
            if (visible) {
                renderThread.onResume();
                renderer.onResume();
                countdown.start();
            } else {
                countdown.stop();
                renderer.onPause();
                onPauseRender();
            }
        }

        /** CountDown's tilt, with the same axis mapping as Preview3DActivity. */
        @Override
        public void onOrientationChanged(float[] angle) {
            // In portrait, angle {x, 0.2, 0.5} gives updateAngle(-0.5, 0.2); in landscape the same
            // reading gives (0.2, 0.5).
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                renderer.updateAngle(angle[1], angle[2]);
            } else {
                renderer.updateAngle(-angle[2], angle[1]);
            }
        }

        @Override
        public void onRequested() {
            // Only queues a frame; with RENDERMODE_WHEN_DIRTY nothing is drawn otherwise.
            renderThread.requestRender();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent event) {
            // Other message ids are ignored.
            if (event.getId() == R.id.msg_3d_setting_new_wallpaper) {
                // Rebuilds the frame list from the module, then draws at once so the change shows
                // without waiting for a tilt.
                renderer.setResource(chosenResource());
                renderer.draw();
            }
        }
    }

    /**
     * The frames Preview3DActivity copied into the module's source (it does so before starting the
     * chooser and before messaging a running engine); none yet means the renderer draws black.
     */
    public static ResourceBean chosenResource() {
        ResourceBean resource = new ResourceBean();
        // Each path becomes a frame with an empty name, in the source's order; an empty source
        // gives a resource with no frames.
        for (String path : FantasyApp.get().getWallpaperModule().getSource().getPaths()) {
            resource.addFrame("", path);
        }
        return resource;
    }
}
