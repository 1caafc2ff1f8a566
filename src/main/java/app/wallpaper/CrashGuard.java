/*
 * A process-wide synchronized set of flagged objects. Callers ask isCrashing before running
 * guarded code. Nothing here removes a mark once set.
 */
package app.wallpaper;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Marks objects (usually classes) that have crashed so their guarded methods stop running
 * (Facebook's CrashShieldHandler).
 */
public final class CrashGuard {
    private static final Set<Object> CRASHING = Collections.synchronizedSet(new HashSet<Object>());

    private CrashGuard() {
    }

    public static boolean isCrashing(Object o) {
        return CRASHING.contains(o);
    }

    /**
     * Logs the throwable and marks the object as crashing.
     */
    public static void handle(Throwable t, Object o) {
        // The object is flagged before logging, so it stays flagged even if the log call fails.
        CRASHING.add(o);
        Log.w("CrashGuard", "Marked as crashing: " + o, t);
    }
}
