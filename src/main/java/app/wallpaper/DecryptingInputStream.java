/*
 * Pulls ciphertext from the wrapped stream a chunk at a time and always holds the newest tagLength
 * bytes in tail, because until end of stream it cannot know which bytes are the tag. Decrypted
 * bytes wait in plain and are handed out from plainPos, and read refills only when plain is used
 * up.
 */
package app.wallpaper;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts the wrapped stream through an initialised GCM cipher (Conceal's
 * NativeGCMCipherInputStream). The last tagLength bytes of the stream are the tag: they are held
 * back from the cipher and checked at end of stream, where a tag that does not verify throws
 * CipherStateException. close reads any rest of the stream so the tag is always checked.
 */
public class DecryptingInputStream extends InputStream {
    private static final int CHUNK = 1024;
    private static final byte[] EMPTY = new byte[0];

    private final InputStream in;
    private final NativeGCMCipher cipher;
    private final int tagLength;
    private final byte[] buffer;
    private final byte[] tail;
    private int tailLength;
    private byte[] plain = EMPTY;
    private int plainPos;
    private boolean finished;
    private boolean closed;

    public DecryptingInputStream(InputStream in, NativeGCMCipher cipher, int tagLength) {
        this.in = in;
        this.cipher = cipher;
        this.tagLength = tagLength;
        // Room for one chunk plus the bytes carried over from the previous fill.
        this.buffer = new byte[CHUNK + tagLength];
        this.tail = new byte[tagLength];
    }

    @Override
    public int read() throws IOException {
        // Single-byte reads go through the array path. The mask returns 0..255, so a byte of 0xFF
        // is not mistaken for end of stream.
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        return n == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (closed) {
            throw new IOException("Stream is closed");
        }
        if (len == 0) {
            return 0;
        }
        // This is a loop because a fill can yield no plaintext, such as when a read brings no more
        // bytes than the tag length.
        while (plainPos >= plain.length) {
            if (finished) {
                return -1;
            }
            fill();
        }
        int n = Math.min(len, plain.length - plainPos);
        System.arraycopy(plain, plainPos, b, off, n);
        plainPos += n;
        return n;
    }

    /**
     * Reads one chunk, keeps its last tagLength bytes back as the possible tag and decrypts the rest;
     * at end of stream the kept bytes finish the cipher.
     */
    private void fill() throws IOException {
        // Example with tagLength 16: the first fill reads 1040 bytes, decrypts 1024 and keeps 16.
        // The next fill moves those 16 to the front and reads, say, 500 more. Of those 516 bytes
        // it decrypts 500 and keeps 16 again.
        System.arraycopy(tail, 0, buffer, 0, tailLength);
        int n = in.read(buffer, tailLength, buffer.length - tailLength);
        if (n == -1) {
            finished = true;
            // A whole stream shorter than tagLength holds no complete tag to check.
            if (tailLength < tagLength) {
                throw new CipherStateException("Stream ended before the " + tagLength + "-byte tag");
            }
            // decryptFinal checks the kept bytes as the tag, and its output becomes the last
            // plaintext to read.
            plain = cipher.decryptFinal(tail, tagLength);
            plainPos = 0;
            return;
        }
        int total = tailLength + n;
        // keep uses min because early in a short stream fewer than tagLength bytes may have
        // arrived.
        int keep = Math.min(tagLength, total);
        int ready = total - keep;
        plain = ready > 0 ? cipher.update(buffer, 0, ready) : EMPTY;
        plainPos = 0;
        System.arraycopy(buffer, ready, tail, 0, keep);
        tailLength = keep;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        try {
            // A CipherStateException from draining still propagates, while finally closes the
            // wrapped stream and marks this one closed.
            while (!finished) {
                fill();
            }
        } finally {
            closed = true;
            in.close();
        }
    }
}
