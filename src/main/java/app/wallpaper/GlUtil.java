/*
 * Wraps the GLES 2 steps TileRenderer needs: vertex data into direct buffers, shader compile,
 * program link and bitmap upload. Each step logs GL errors rather than throwing. A failed compile
 * or link returns handle 0 after the GL object is deleted. Callers must therefore check for 0
 * before passing a shader to createProgram or using a program.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL helpers for TileRenderer. All but the buffer helpers must run on a thread with a current
 * GLES 2 context.
 */
public class GlUtil {
    public static final String TAG = "GlUtil";

    /** Direct, native-order buffer for count floats, as glVertexAttribPointer requires. */
    public static FloatBuffer allocateFloatBuffer(int count) {
        // Uses 4 bytes per float, so 24 floats take 96 bytes. Native order is needed because GL
        // reads the memory directly.
        return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = allocateFloatBuffer(values.length);
        buffer.put(values);
        // Buffer.position, like TileRenderer, so it links on runtimes without the FloatBuffer overload.
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /** Logs (and clears) the pending GL error, naming the operation that preceded it. */
    public static void checkGlError(String op) {
        int error;
        // Loops because GL can hold several error flags at once; each is logged and cleared until
        // GL_NO_ERROR.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /** Compiles a shader; 0 when compilation fails. */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        checkGlError("glCreateShader type=" + type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        // The compile status is queried explicitly, since a compile failure is not reported
        // through glGetError.
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            // The failed shader is deleted, so the caller only ever gets back 0 and nothing needs
            // freeing.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Links the two shaders into a program; 0 when linking fails. TileRenderer passes null for
     * attributes and looks the locations up after linking, so no location is bound here.
     */
    public static int createProgram(int vertexShader, int fragmentShader, String[] attributes) {
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        // A 0 handle means GL could not create the program, and nothing is attached to it.
        if (program == 0) {
            Log.e(TAG, "Could not create program");
            return 0;
        }
        // The shaders stay owned by the caller: they are neither detached nor deleted here.
        GLES20.glAttachShader(program, vertexShader);
        checkGlError("glAttachShader");
        GLES20.glAttachShader(program, fragmentShader);
        checkGlError("glAttachShader");
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            // A program that fails to link is deleted, so the 0 return leaves no GL object behind.
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * Uploads the bitmap as a new 2D texture (linear filtering, clamped edges) and returns its
     * handle. The bitmap is copied, so the caller may recycle it afterwards.
     */
    public static int loadTexture(Bitmap bitmap) {
        int[] handles = new int[1];
        // No texture unit is chosen here, so the texture binds to whichever unit is active.
        GLES20.glGenTextures(1, handles, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handles[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Edge clamping, together with the non-mipmap filters, is what ES 2 requires for textures
        // whose sizes are not powers of two.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Uploads level 0 only, with no mipmaps, which is why the minification filter is plain
        // LINEAR.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        checkGlError("loadTexture");
        // The texture is left bound to GL_TEXTURE_2D after return.
        return handles[0];
    }
}
