/*
 * Whole-buffer and streaming encryption over one CryptoAlgo. The constructor wraps the key
 * provider in CheckedKeyChain and builds a CryptoAlgoGcm from that chain. encrypt and decrypt push
 * a byte array through the stream wrappers the algorithm returns and size their output from
 * getCipherMetaDataLength. The entity given to decryption must hold the same bytes as the one
 * given to encryption, because those bytes are bound into each message.
 */
package com.facebook.crypto;

import app.wallpaper.KeyAccessException;
import app.wallpaper.KeyProvider;
import app.wallpaper.NativeCryptoLoader;
import app.wallpaper.SizedByteArrayOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Crypto {
    public final NativeCryptoLoader nativeLibrary;
    public final CryptoAlgo cryptoAlgo;
    public final KeyProvider keyChain;

    /**
     * The provider is wrapped first, so the cipher only ever sees keys and IVs of the expected
     * length.
     */
    public Crypto(KeyProvider keyProvider,
                  NativeCryptoLoader nativeLibrary,
                  CryptoConfig keySize) {
        this.keyChain = new CheckedKeyChain(keyProvider, keySize);
        this.nativeLibrary = nativeLibrary;
        this.cryptoAlgo = new CryptoAlgoGcm(nativeLibrary, this.keyChain, keySize);
    }

    /**
     * Decrypts a whole buffer. Output capacity is the input length minus header and tag: 100 bytes
     * in gives 100 - 30 = 70.
     */
    public byte[] decrypt(byte[] inputBuffer, Entity entity)
            throws KeyAccessException, IOException {

        int inputSize = inputBuffer.length;

        ByteArrayInputStream stream = new ByteArrayInputStream(inputBuffer);
        // Wrapping reads and checks the header (version, key id, IV) before any data is read, so a
        // bad header throws here rather than in the loop.
        InputStream cipherStream = getCipherInputStream(stream, entity);

        SizedByteArrayOutputStream out = new SizedByteArrayOutputStream(inputSize - getCipherMetaDataLength());

        // The loop copies decrypted bytes in 1024-byte chunks until read returns -1.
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
    public byte[] encrypt(byte[] inputBuffer, Entity entity)
            throws KeyAccessException, IOException {

        SizedByteArrayOutputStream out = new SizedByteArrayOutputStream(inputBuffer.length + getCipherMetaDataLength());

        // This call writes the header to out before any data; null associated data is handed on to
        // EncryptingOutputStream as it is.
        OutputStream cipherStream = getCipherOutputStream(out, entity, null);

        cipherStream.write(inputBuffer);
        // Close must come before getBuffer so the trailing tag is written.
        cipherStream.close();

        return out.getBuffer();
    }


    public InputStream getCipherInputStream(InputStream inputStream,
                                            Entity entity)
            throws KeyAccessException, IOException {
        return cryptoAlgo.wrap(inputStream, entity);
    }

    public int getCipherMetaDataLength() {
        return cryptoAlgo.getCipherMetaDataLength();
    }


    public OutputStream getCipherOutputStream(
            OutputStream outputStream,
            Entity entity,
            byte[] associatedData) throws KeyAccessException, IOException {

        // associatedData goes to the encrypting stream, while the algorithm feeds the entity bytes
        // itself as authenticated data.
        return cryptoAlgo.wrap(outputStream, entity, associatedData);
    }

    /**
     * Reports whether the native library loads. Any Throwable, including link errors, counts as
     * unavailable.
     */
    public boolean isAvailable() {
        // ensureLoaded is tried again on every call, and the result is not cached here.
        try {
            nativeLibrary.ensureLoaded();
        } catch (Throwable t) {
            return false;
        }
        return true;
    }
}
