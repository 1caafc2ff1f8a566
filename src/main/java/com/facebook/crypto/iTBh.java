package com.facebook.crypto;

import app.wallpaper.KeyAccessException;
import app.wallpaper.KeyProvider;
import app.wallpaper.NativeCryptoLoader;
import app.wallpaper.SizedByteArrayOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class iTBh {
    public final NativeCryptoLoader b;
    public final MFX c;
    public final KeyProvider a;

    /**
     * The provider is wrapped first, so the cipher only ever sees keys and IVs of the expected
     * length.
     */
    public iTBh(KeyProvider keyProvider,
                NativeCryptoLoader cipherFactory,
                kEnA keySize) {
        this.a = new Wp(keyProvider, keySize);
        this.b = cipherFactory;
        this.c = new miI(cipherFactory, this.a, keySize);
    }

    /**
     * Decrypts a whole buffer. Output capacity is the input length minus header and tag: 100 bytes
     * in gives 100 - 30 = 70.
     */
    public byte[] a(byte[] inputBuffer, PT plainText)
            throws KeyAccessException, IOException {

        int inputSize = inputBuffer.length;

        ByteArrayInputStream stream = new ByteArrayInputStream(inputBuffer);
        InputStream cipherStream = c(stream, plainText);

        SizedByteArrayOutputStream out = new SizedByteArrayOutputStream(inputSize - d());

        int len;
        byte buffer[] = new byte[1024];
        while ((len = cipherStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Closing the stream finishes the cipher, so the buffer is read only after close.
        cipherStream.close();

        return out.getBuffer();
    }


    /**
     * Encrypts a whole buffer with no associated data. Capacity is the input length plus the
     * 30-byte overhead, so 70 bytes in gives 100.
     */
    public byte[] b(byte[] inputBuffer, PT plainText)
            throws KeyAccessException, IOException {

        SizedByteArrayOutputStream out = new SizedByteArrayOutputStream(inputBuffer.length + d());

        OutputStream cipherStream = e(out, plainText, null);

        cipherStream.write(inputBuffer);
        // Close must come before getBuffer so the trailing tag is written.
        cipherStream.close();

        return out.getBuffer();
    }


    public InputStream c(InputStream inputStream,
                         PT plainText)
            throws KeyAccessException, IOException {
        return c.b(inputStream, plainText);
    }

    public int d() {
        return c.c();
    }


    public OutputStream e(
            OutputStream outputStream,
            PT plainText,
            byte[] associatedData) throws KeyAccessException, IOException {

        return c.a(outputStream, plainText, associatedData);
    }

    /**
     * Reports whether the native library loads. Any Throwable, including link errors, counts as
     * unavailable.
     */
    public boolean f() {
        try {
            b.ensureLoaded();
        } catch (Throwable t) {
            return false;
        }
        return true;
    }
}
