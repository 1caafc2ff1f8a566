/*
 * Immutable holder of one int result code; nothing checks its value.
 */
package app.wallpaper;

/**
 * Result of a background task with a code (0 = success).
 */
public class CorTaskSign {
    private final int code;

    public CorTaskSign(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
