package app.wallpaper;

/**
 * State check used by the crypto code (Conceal's Assertions.checkArgumentForIllegalState). The
 * Kotlin-style null checks are kotlin.jvm.internal.Intrinsics.
 */
public final class Checks {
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
