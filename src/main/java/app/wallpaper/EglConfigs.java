/*
 * Builds an EGL attribute list from the requested channel sizes and asks EGL for every matching
 * config in two eglChooseConfig passes (count, then fetch). It then scans those configs itself for
 * an exact colour match. SimpleConfigChooser only fixes the sizes to RGB 888 with no alpha and no
 * stencil. The shared value array is scratch space for attribute queries, so one chooser should
 * not be queried from two threads at once.
 */
package app.wallpaper;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * EGL config choosers for RenderThread (the SDK keeps GLSurfaceView's own ones private).
 * The last int of each constructor is the OpenGL ES client version the context will use
 * (LiveWallpaperService passes its eglContextClientVersion field there): 2 restricts the configs to
 * ones that can render OpenGL ES 2, anything else leaves the spec as given.
 */
public class EglConfigs {

    /**
     * Picks the first config with exactly the given red, green, blue and alpha sizes and at least
     * the given depth and stencil sizes.
     */
    public static class ComponentConfigChooser implements GLSurfaceView.EGLConfigChooser {
        public final int[] configSpec;
        public final int redSize;
        public final int greenSize;
        public final int blueSize;
        public final int alphaSize;
        public final int depthSize;
        public final int stencilSize;
        /**
         * One-slot output array that findConfigAttrib reuses for every query.
         */
        public final int[] value = new int[1];

        public ComponentConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
                                      int depthSize, int stencilSize, int clientVersion) {
            this.redSize = redSize;
            this.greenSize = greenSize;
            this.blueSize = blueSize;
            this.alphaSize = alphaSize;
            this.depthSize = depthSize;
            this.stencilSize = stencilSize;
            // EGL treats these sizes as minimums, so the exact colour check happens later in
            // chooseConfig.
            configSpec = filterConfigSpec(new int[]{
                    EGL10.EGL_RED_SIZE, redSize,
                    EGL10.EGL_GREEN_SIZE, greenSize,
                    EGL10.EGL_BLUE_SIZE, blueSize,
                    EGL10.EGL_ALPHA_SIZE, alphaSize,
                    EGL10.EGL_DEPTH_SIZE, depthSize,
                    EGL10.EGL_STENCIL_SIZE, stencilSize,
                    EGL10.EGL_NONE}, clientVersion);
        }

        public static int[] filterConfigSpec(int[] spec, int clientVersion) {
            if (clientVersion != 2) {
                return spec;
            }
            // Replaces the closing EGL_NONE with EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL_NONE.
            int len = spec.length;
            int[] out = new int[len + 2];
            // A 13-int spec ending in EGL_NONE becomes 15 ints: the first 12 are copied, then
            // RENDERABLE_TYPE, the ES2 bit and NONE. This relies on the spec being non-empty and
            // ending with EGL_NONE.
            System.arraycopy(spec, 0, out, 0, len - 1);
            out[len - 1] = EGL10.EGL_RENDERABLE_TYPE;
            out[len] = EGL14.EGL_OPENGL_ES2_BIT;
            out[len + 1] = EGL10.EGL_NONE;
            return out;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] numConfig = new int[1];
            // The first pass passes a null array and only counts the matches into numConfig.
            if (!egl.eglChooseConfig(display, configSpec, null, 0, numConfig)) {
                throw new IllegalArgumentException("eglChooseConfig failed");
            }
            int numConfigs = numConfig[0];
            // No match throws rather than returning null.
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }
            EGLConfig[] configs = new EGLConfig[numConfigs];
            // The second pass fills an array sized by the first pass's count.
            if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs, numConfig)) {
                throw new IllegalArgumentException("eglChooseConfig#2 failed");
            }
            // EGL's minimum-based matches are narrowed here to exact colour sizes; if none is
            // left, this throws as well.
            EGLConfig config = chooseConfig(egl, display, configs);
            if (config == null) {
                throw new IllegalArgumentException("No config chosen");
            }
            return config;
        }

        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            for (EGLConfig config : configs) {
                int d = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
                int s = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
                // Depth and stencil are minimums, so a 24-bit depth config passes a request for
                // 16. Colour sizes must match exactly, so an RGBA 8888 config fails a request with
                // alpha 0.
                if (d >= depthSize && s >= stencilSize) {
                    int r = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE);
                    int g = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE);
                    int b = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE);
                    int a = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE);
                    if (r == redSize && g == greenSize && b == blueSize && a == alphaSize) {
                        return config;
                    }
                }
            }
            return null;
        }

        public int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
            // An attribute EGL cannot report reads as 0, which fails any positive minimum and
            // matches a requested size of 0.
            if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
                return value[0];
            }
            return 0;
        }
    }

    /** RGB 888 without alpha, with a 16-bit depth buffer when asked. */
    public static class SimpleConfigChooser extends ComponentConfigChooser {
        public SimpleConfigChooser(boolean withDepthBuffer, int clientVersion) {
            // Depth is 16 or 0 and stencil is 0. With no depth asked for, any depth passes, since
            // the minimum is then 0.
            super(8, 8, 8, 0, withDepthBuffer ? 16 : 0, 0, clientVersion);
        }
    }
}
