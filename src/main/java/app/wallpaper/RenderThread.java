/*
 * Runs one render loop on its own thread and turns the engine's surface events into lock-guarded
 * flags. surfaceCreated, onWindowResize, onResume, setRenderMode and requestRender each set flags
 * and call notifyAll. guardedRun waits under the lock until a frame may be drawn, builds EGL there
 * through startEgl, then calls the renderer and eglSwapBuffers without the lock. releaseEgl tears
 * EGL down when the surface goes, on pause, after a failed swap, and when run ends.
 * surfaceDestroyed and requestExitAndWait block their caller until the loop has released EGL or
 * exited.
 */
package app.wallpaper;

import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL thread of LiveWallpaperService.WallpaperEngine (what GLSurfaceView's GLThread does for a
 * view): it owns the EGL display, context and window surface on the wallpaper's SurfaceHolder and
 * calls the renderer. EGL and the context are created when a sized surface is there and the
 * thread is not paused, and released when the surface goes or the thread pauses; the renderer's
 * onSurfaceCreated runs for each new context, so it must reload its textures there.
 * The public methods are called from the engine's (main) thread; the state fields are guarded by
 * this object.
 */
public class RenderThread extends Thread {
    public static final String TAG = "RenderThread";

    public final GLSurfaceView.Renderer renderer;
    public final GLSurfaceView.EGLConfigChooser configChooser;
    public final GLSurfaceView.EGLContextFactory contextFactory;
    public final GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
    public final GLSurfaceView.GLWrapper glWrapper;

    public SurfaceHolder holder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; while it is false the loop releases
     * EGL and waits.
     */
    public boolean hasSurface;
    /** The window surface could not be created on the current holder; waits for a new one. */
    public boolean surfaceFailed;
    /**
     * Pausing also releases the context, so resuming creates a new one and calls onSurfaceCreated
     * again.
     */
    public boolean paused;
    /**
     * Checked first on every wake-up, so an exit request wins over any pending frame.
     */
    public boolean shouldExit;
    public boolean exited;
    /**
     * Starts true so the first frame draws even in RENDERMODE_WHEN_DIRTY; each drawn frame clears
     * it.
     */
    public boolean requestRender = true;
    public boolean sizeChanged = true;
    /** EGL context and window surface exist (set and cleared by the render thread). */
    public boolean eglReady;
    /**
     * Zero until the first onWindowResize; no frame is drawn while either side is zero.
     */
    public int width;
    public int height;
    public int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

    /**
     * Written only on the render thread, by startEgl and releaseEgl; both run under this object's
     * lock.
     */
    public EGL10 egl;
    public EGLDisplay display;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public GL10 gl;

    public RenderThread(GLSurfaceView.Renderer renderer, GLSurfaceView.EGLConfigChooser configChooser,
                        GLSurfaceView.EGLContextFactory contextFactory,
                        GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory,
                        GLSurfaceView.GLWrapper glWrapper) {
        super("RenderThread");
        this.renderer = renderer;
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.surfaceFactory = surfaceFactory;
        this.glWrapper = glWrapper;
    }

    @Override
    public void run() {
        try {
            guardedRun();
        } catch (InterruptedException e) {
            // exit
        } catch (RuntimeException | LinkageError e) {
            // EGL without a native library (no device GL) ends here as well.
            Log.e(TAG, "render thread stopped", e);
        } finally {
            // The finally block runs on every exit path, including exceptions thrown by startEgl.
            // It sets exited and calls notifyAll, so callers blocked in surfaceDestroyed or
            // requestExitAndWait always wake.
            synchronized (this) {
                releaseEgl();
                exited = true;
                notifyAll();
            }
        }
    }

    private void guardedRun() throws InterruptedException {
        while (true) {
            boolean created = false;
            boolean resized;
            int w;
            int h;
            synchronized (this) {
                // Waits for a drawable state: a surface not marked failed, not paused, a positive
                // size, and either a pending request or continuous mode. Example: with a surface
                // present, onWindowResize(1080, 1920) sets requestRender, and the loop breaks on
                // its next check.
                while (true) {
                    if (shouldExit) {
                        return;
                    }
                    // Releasing under the lock and then notifying lets a surfaceDestroyed call,
                    // which waits for eglReady to turn false, return.
                    if (eglReady && (!hasSurface || paused)) {
                        releaseEgl();
                        notifyAll();
                    }
                    if (hasSurface && !surfaceFailed && !paused && width > 0 && height > 0
                            && (requestRender || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {
                        break;
                    }
                    wait();
                }
                if (!eglReady) {
                    // A false result marks the surface failed, so the loop waits until
                    // surfaceCreated clears the flag with a new holder. Exceptions from startEgl
                    // end the thread through run instead.
                    if (!startEgl()) {
                        surfaceFailed = true;
                        continue;
                    }
                    created = true;
                }
                // The flags are consumed under the lock and copied to locals, so the renderer
                // calls below can run unlocked while the engine changes the fields.
                requestRender = false;
                // A new context always counts as a resize, so onSurfaceChanged follows every
                // onSurfaceCreated before the first onDrawFrame.
                resized = sizeChanged || created;
                sizeChanged = false;
                w = width;
                h = height;
            }
            if (created) {
                renderer.onSurfaceCreated(gl, eglConfig);
            }
            if (resized) {
                renderer.onSurfaceChanged(gl, w, h);
            }
            renderer.onDrawFrame(gl);
            if (!egl.eglSwapBuffers(display, eglSurface)) {
                // Read right after the failed swap, because the EGL error state is reset once
                // queried.
                int error = egl.eglGetError();
                Log.w(TAG, "eglSwapBuffers failed: 0x" + Integer.toHexString(error));
                // A lost context is rebuilt on the next frame; any other failure means the
                // surface went away, and surfaceDestroyed or a new surfaceCreated follows.
                synchronized (this) {
                    releaseEgl();
                    if (error != EGL11.EGL_CONTEXT_LOST) {
                        surfaceFailed = true;
                    }
                    notifyAll();
                }
            }
        }
    }

    /**
     * Creates display, config, context and window surface and makes them current. Throws when EGL
     * itself is unusable; false when only the window surface could not be made.
     */
    private boolean startEgl() {
        // Each call starts from scratch, since releaseEgl nulled every EGL field and terminated
        // the display.
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display == null || display == EGL10.EGL_NO_DISPLAY) {
            // Nulled before throwing so that releaseEgl in run's finally skips this handle.
            display = null;
            throw new RuntimeException("eglGetDisplay failed");
        }
        if (!egl.eglInitialize(display, new int[2])) {
            throw new RuntimeException("eglInitialize failed");
        }
        eglConfig = configChooser.chooseConfig(egl, display);
        eglContext = contextFactory.createContext(egl, display, eglConfig);
        if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
            // Nulled so releaseEgl in run's finally destroys no context but still terminates the
            // display.
            eglContext = null;
            throw new RuntimeException("createContext failed: 0x" + Integer.toHexString(egl.eglGetError()));
        }
        eglSurface = surfaceFactory.createWindowSurface(egl, display, eglConfig, holder);
        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
            eglSurface = null;
            Log.w(TAG, "createWindowSurface failed: 0x" + Integer.toHexString(egl.eglGetError()));
            // This also destroys the context and terminates the display, so the next attempt
            // rebuilds everything.
            releaseEgl();
            return false;
        }
        if (!egl.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)) {
            Log.w(TAG, "eglMakeCurrent failed: 0x" + Integer.toHexString(egl.eglGetError()));
            releaseEgl();
            return false;
        }
        gl = (GL10) eglContext.getGL();
        if (glWrapper != null) {
            // With a wrapper, every renderer call receives the wrapped object instead of the
            // context's own GL.
            gl = (GL10) glWrapper.wrap(gl);
        }
        eglReady = true;
        return true;
    }

    /**
     * Unbinds the surface from the current context, destroys the surface, destroys the context,
     * then terminates the display. It then clears every field and eglReady. A second call with
     * nothing created only resets the fields.
     */
    private void releaseEgl() {
        if (egl != null && display != null) {
            if (eglSurface != null) {
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                surfaceFactory.destroySurface(egl, display, eglSurface);
            }
            if (eglContext != null) {
                contextFactory.destroyContext(egl, display, eglContext);
            }
            egl.eglTerminate(display);
        }
        eglSurface = null;
        eglContext = null;
        display = null;
        egl = null;
        gl = null;
        eglReady = false;
    }

    public synchronized void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        hasSurface = true;
        surfaceFailed = false;
        requestRender = true;
        notifyAll();
    }

    /**
     * Returns once the thread has let go of the window surface, since the holder's surface is
     * destroyed right after this.
     */
    public synchronized void surfaceDestroyed() {
        hasSurface = false;
        notifyAll();
        // Checking isAlive and exited keeps this from blocking forever when the thread never
        // started or has already finished.
        while (eglReady && !exited && isAlive()) {
            try {
                wait();
            } catch (InterruptedException e) {
                // Restores the caller's interrupt status and returns without waiting further.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public synchronized void onPause() {
        // The loop releases EGL at its next wake-up; this call itself does not wait for that.
        paused = true;
        notifyAll();
    }

    public synchronized void onResume() {
        paused = false;
        // Setting requestRender makes the first frame after resume draw in WHEN_DIRTY mode too.
        requestRender = true;
        notifyAll();
    }

    public synchronized void onWindowResize(int w, int h) {
        width = w;
        height = h;
        sizeChanged = true;
        requestRender = true;
        notifyAll();
    }

    /** GLSurfaceView.RENDERMODE_WHEN_DIRTY or RENDERMODE_CONTINUOUSLY. */
    public synchronized void setRenderMode(int mode) {
        // RENDERMODE_WHEN_DIRTY is 0 and RENDERMODE_CONTINUOUSLY is 1, so any other value throws.
        if (mode < GLSurfaceView.RENDERMODE_WHEN_DIRTY || mode > GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
            throw new IllegalArgumentException("renderMode");
        }
        renderMode = mode;
        notifyAll();
    }

    public synchronized void requestRender() {
        requestRender = true;
        notifyAll();
    }

    /**
     * Must be called from another thread, because only the render thread itself can set exited.
     */
    public synchronized void requestExitAndWait() {
        shouldExit = true;
        notifyAll();
        while (!exited && isAlive()) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
