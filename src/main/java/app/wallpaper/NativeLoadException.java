/*
 * Checked exception, so every ensureLoaded caller must handle a failed load.
 */
package app.wallpaper;

/**
 * Thrown when the native crypto library cannot be loaded; the cause is the link error.
 */
public class NativeLoadException extends Exception {
    public NativeLoadException(Throwable cause) {
        super(cause);
    }
}
