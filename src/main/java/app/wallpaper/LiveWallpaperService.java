/*
 * Provides a wallpaper engine that drives OpenGL rendering on a separate RenderThread, configured
 * the way GLSurfaceView is. EGL settings are stored on the engine first; setRenderer then fills
 * any missing chooser or factory with a default, creates the thread and starts it. Surface
 * creation, resize and destruction are forwarded to that thread, and onDestroy asks it to exit.
 * Until setRenderer has run, every forwarding callback is a no-op.
 */
package app.wallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Wallpaper service whose engine renders through a GL render thread.
 */
public abstract class LiveWallpaperService extends WallpaperService {
    public class WallpaperEngine extends WallpaperService.Engine {
        /**
         * Null until set; setRenderer replaces a null chooser and factories with defaults built
         * from eglContextClientVersion, while glWrapper is passed on as it is, null included.
         */
        public GLSurfaceView.EGLConfigChooser configChooser;
        public GLSurfaceView.EGLContextFactory contextFactory;
        public GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
        public GLSurfaceView.GLWrapper glWrapper;
        public int eglContextClientVersion;
        public RenderThread renderThread;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // An engine destroyed before setRenderer has no thread to stop.
            if (this.renderThread != null) {
                this.renderThread.requestExitAndWait();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (renderThread != null) {
                // The thread learns the new size before the base class handles the change.
                renderThread.onWindowResize(width, height);
            }
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            if (renderThread != null) {
                renderThread.surfaceCreated(holder);
            }
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            if (renderThread != null) {
                renderThread.surfaceDestroyed();
            }
            super.onSurfaceDestroyed(holder);
        }

        public void onPauseRender() {
            if (renderThread != null) {
                renderThread.onPause();
            }
        }

        /**
         * Reads eglContextClientVersion now, so setEGLContextClientVersion must come first.
         */
        public void setEglConfigSpec(int r, int g, int b, int a, int depth, int stencil) {
            setEGLConfigChooser(new EglConfigs.ComponentConfigChooser(r, g, b, a, depth, stencil, eglContextClientVersion));
        }

        public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser) {
            ensureNotRunning();
            this.configChooser = chooser;
        }

        public void setEGLContextClientVersion(int version) {
            ensureNotRunning();
            this.eglContextClientVersion = version;
        }

        public void setRenderMode(int renderMode) {
            // Reads renderThread directly, so call this only after setRenderer.
            renderThread.setRenderMode(renderMode);
        }

        public final void ensureNotRunning() {
        }

        /**
         * Configuration setters must run before this, since the thread receives the chooser and
         * factories here. Example: calling setEGLContextClientVersion(2) first gives the default
         * chooser and context factory version 2, while calling it afterwards leaves them with 0.
         */
        public void setRenderer(GLSurfaceView.Renderer renderer) {
            ensureNotRunning();
            if (configChooser == null) {
                configChooser = new EglConfigs.SimpleConfigChooser(true, eglContextClientVersion);
            }
            if (contextFactory == null) {
                contextFactory = new EglContextFactory(eglContextClientVersion);
            }
            if (surfaceFactory == null) {
                surfaceFactory = new EglWindowSurfaceFactory();
            }
            renderThread = new RenderThread(renderer, configChooser, contextFactory, surfaceFactory, glWrapper);
            renderThread.start();
        }
    }
}
