package app.wallpaper;

/**
 * Checked failure to obtain a key or IV (Conceal's KeyChainException).
 */
public class KeyAccessException extends Exception {
    public KeyAccessException(String message) {
        super(message);
    }

    public KeyAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
