/*
 * Turns the stored client version into the context attribute list for eglCreateContext. Destroying
 * a context logs on failure rather than throwing.
 */
package app.wallpaper;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates the render thread's EGL context for the given OpenGL ES client version.
 * LiveWallpaperService passes its eglContextClientVersion field as that version.
 */
public class EglContextFactory implements GLSurfaceView.EGLContextFactory {
    public final int clientVersion;

    public EglContextFactory(int clientVersion) {
        this.clientVersion = clientVersion;
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        // The list ends with EGL_NONE as EGL requires, and the version attribute is the EGL14
        // constant.
        int[] attribList = {EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE};
        // No share context is given, so textures and programs made in this context are not shared
        // with any other.
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribList);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        // A failure is only logged, with EGL's error code, so teardown goes on.
        if (!egl.eglDestroyContext(display, context)) {
            Log.e("EglContextFactory", "eglDestroyContext failed: " + egl.eglGetError());
        }
    }
}
