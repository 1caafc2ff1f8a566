/*
 * Calls EntropySource.ensureSeeded before every nextBytes request, then fills the array through
 * SecureRandom.
 */
package app.wallpaper;

import java.security.SecureRandom;

public class EntropyRandom extends SecureRandom {
    @Override
    public synchronized void nextBytes(byte[] bytes) {
        EntropySource.ensureSeeded();
        super.nextBytes(bytes);
    }
}
