/*
 * Passes the native window straight to EGL with no attribute list, so the surface takes the
 * config's defaults. Destroying a surface ignores EGL's boolean result.
 */
package app.wallpaper;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Creates the EGL window surface on the wallpaper's SurfaceHolder. A holder whose surface is
 * already gone gives null instead of an exception, and the render thread waits for the next one.
 */
public class EglWindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {

    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        try {
            return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
        } catch (IllegalArgumentException e) {
            Log.e("EglWindowSurface", "eglCreateWindowSurface", e);
            return null;
        }
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
