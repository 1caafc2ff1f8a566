/*
 * Passes each write through cipher.update and forwards whatever ciphertext comes back. On the
 * first close it appends encryptFinal's tag and closes the target. The caller must initialise the
 * cipher for encryption beforehand; this class only feeds it. Writes after close throw, and a
 * second close does nothing.
 */
package app.wallpaper;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encrypts what is written through an initialised GCM cipher into the wrapped stream; close writes
 * the tag and closes the wrapped stream (Conceal's NativeGCMCipherOutputStream).
 */
public class EncryptingOutputStream extends OutputStream {
    private final OutputStream out;
    private final NativeGCMCipher cipher;
    private final int tagLength;
    private boolean closed;

    /**
     * encryptBuffer is Conceal's optional work buffer; it is not
     * authenticated data, since decryption has no way to be given it. The Java cipher returns its own
     * output arrays, so it is not needed here and may be null.
     */
    public EncryptingOutputStream(OutputStream out, NativeGCMCipher cipher, byte[] encryptBuffer, int tagLength) {
        this.out = out;
        this.cipher = cipher;
        this.tagLength = tagLength;
    }

    @Override
    public void write(int b) throws IOException {
        // A single byte goes through the array path, so each one costs a whole cipher update call.
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (closed) {
            throw new IOException("Stream is closed");
        }
        byte[] encrypted = cipher.update(b, off, len);
        // Empty update output is skipped rather than written as a zero-length write.
        if (encrypted.length > 0) {
            out.write(encrypted);
        }
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // Marked closed before the tag is written. If writing the tag fails, later writes still
        // throw and close does not retry.
        closed = true;
        try {
            out.write(cipher.encryptFinal(tagLength));
        } finally {
            out.close();
        }
    }
}
