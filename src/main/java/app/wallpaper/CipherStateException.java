/*
 * As an IOException it passes through stream reads and closes, so callers of DecryptingInputStream
 * catch it along with their other I/O failures.
 */
package app.wallpaper;

import java.io.IOException;

/**
 * A cipher step failed: bad key/IV, a call in the wrong state, or a tag that does not verify.
 */
public class CipherStateException extends IOException {
    public CipherStateException(String message) {
        super(message);
    }

    public CipherStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
