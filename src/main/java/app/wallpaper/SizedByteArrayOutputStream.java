/*
 * Output stream over a single byte array allocated up front at the given capacity. Writes fill it
 * from the front, and a write that would pass the end throws before copying anything, so count
 * never exceeds the length.
 */
package app.wallpaper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Writes into one array of a fixed size; writing past its end throws IOException.
 */
public class SizedByteArrayOutputStream extends OutputStream {
    private final byte[] buffer;
    private int count;

    /**
     * A negative size (input shorter than the crypto overhead) gives an empty buffer, so any write
     * throws IOException.
     */
    public SizedByteArrayOutputStream(int size) {
        this.buffer = new byte[Math.max(0, size)];
    }

    @Override
    public void write(int b) throws IOException {
        if (count >= buffer.length) {
            throw new IOException("Buffer full: capacity " + buffer.length);
        }
        buffer[count++] = (byte) b;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Compares len with the remaining space rather than count + len with the length, so a
        // large len cannot overflow int.
        if (len > buffer.length - count) {
            throw new IOException("Buffer full: capacity " + buffer.length + ", have " + count + ", writing " + len);
        }
        System.arraycopy(b, off, buffer, count, len);
        count += len;
    }

    /**
     * The bytes written: the array itself when it is full, else a copy of the written part.
     */
    public byte[] getBuffer() {
        // Example: capacity 10 with 4 bytes written returns a new 4-byte array.
        return count == buffer.length ? buffer : Arrays.copyOf(buffer, count);
    }
}
