/*
 * Uses a double-checked flag: the volatile read lets callers skip the lock once seeding is done.
 * The synchronized re-check makes only the first of several racing callers draw the seed.
 */
package app.wallpaper;

import java.security.SecureRandom;

/**
 * Makes sure the platform's secure random generator is seeded before EntropyRandom hands out
 * bytes (Conceal's SecureRandomFix). The first call pulls one seed from a fresh SecureRandom,
 * which makes the provider seed itself; later calls return at once.
 */
public final class EntropySource {
    private static volatile boolean seeded;

    private EntropySource() {
    }

    public static void ensureSeeded() {
        if (seeded) {
            return;
        }
        synchronized (EntropySource.class) {
            if (!seeded) {
                // The 32 bytes are drawn and discarded; only the side effect of seeding matters.
                new SecureRandom().nextBytes(new byte[32]);
                seeded = true;
            }
        }
    }
}
