/*
 * A single static guard that turns a false condition into IllegalStateException, despite the name
 * checkArgument.
 */
package app.wallpaper;

/**
 * State check used by the crypto code (Conceal's Assertions.checkArgumentForIllegalState).
 */
public final class Checks {
    /**
     * The private constructor means only the static method is used.
     */
    private Checks() {
    }

    /**
     * Throws IllegalStateException with the message when the condition is false.
     */
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
