/*
 * Implements a GCM message format through the native cipher: a header of version byte, key id byte
 * and IV, then ciphertext and a trailing tag. The encrypting wrap writes the header straight to
 * the output stream, initialises a new cipher with the provider's key and a fresh IV, and feeds
 * version, key id and entity bytes as additional authenticated data. The decrypting wrap reads and
 * checks the header, initialises a cipher for decryption, feeds the same three values and hands
 * the rest of the stream to DecryptingInputStream. Each wrap call makes its own cipher, so no
 * cipher state is shared between streams.
 */
package com.facebook.crypto;

import com.facebook.crypto.cipher.NativeGCMCipher;

import app.wallpaper.CipherStateException;
import app.wallpaper.Checks;
import app.wallpaper.DecryptingInputStream;
import app.wallpaper.EncryptingOutputStream;
import app.wallpaper.KeyAccessException;
import app.wallpaper.KeyProvider;
import app.wallpaper.NativeCryptoLoader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gcm streamcipher.
 */
public class CryptoAlgoGcm implements CryptoAlgo {

    /**
     * Size of a key.
     */
    public final CryptoConfig config;

    /**
     * Native crypto loader.
     */
    public final NativeCryptoLoader nativeLibrary;

    /**
     * Key provider.
     */
    public final KeyProvider keyChain;

    /**
     * Build an instance of the GCM stream cipher.
     *
     * @param keySize Size of the key.
     */
    public CryptoAlgoGcm(NativeCryptoLoader nativeLibrary, KeyProvider keyProvider, CryptoConfig keySize) {
        this.nativeLibrary = nativeLibrary;
        this.keyChain = keyProvider;
        this.config = keySize;
    }

    /**
     * Encrypt stream.
     */
    @Override
    public OutputStream wrap(OutputStream outputStream, Entity entity, byte[] associatedData) throws KeyAccessException, IOException {
        // Version byte for the header. Decryption rejects anything other than 1.
        byte version = (byte) 1;

        // The header order is version, key id, then IV. wrap(InputStream) reads them back in the same order.
        outputStream.write(version);
        // The id is written as one byte; on read it is compared with this configuration's id, so
        // the reader must be built with the same CryptoConfig.
        outputStream.write(config.id);

        // The IV is taken before the cipher is set up because the same array feeds the cipher and
        // the header.
        byte[] iv = keyChain.getNewIV();

        NativeGCMCipher cipher = new NativeGCMCipher(nativeLibrary);
        // Through Crypto the provider is the checked chain, so a wrong-length IV or key throws
        // here after the version and id bytes are already in the output stream.
        cipher.encryptInit(keyChain.getCipherKey(), iv);
        outputStream.write(iv);
        byte[] entityBytes = entity.getBytes();
        // Version, key id and entity bytes go to the cipher here. wrap(InputStream) passes the same values in
        // the same order, and the two sides must match.
        computeCipherAad(cipher, version, config.id, entityBytes);

        // The caller's associatedData goes to the stream, separate from the header values fed
        // above; the tag is 16 bytes for both configurations.
        return new EncryptingOutputStream(outputStream, cipher, associatedData, config.tagLength);
    }

    /**
     * Decrypt stream.
     */
    @Override
    public InputStream wrap(InputStream inputStream, Entity entity) throws KeyAccessException, IOException {

        // At end of stream, read() returns -1, which casts to byte -1 and fails the version check.
        byte version = (byte) inputStream.read();
        // Both header bytes are read before either check, so a bad version still consumes the id
        // byte.
        byte cipherId = (byte) inputStream.read();
        Checks.checkArgument(
                version == 1,
                "Unexpected crypto version " + (int) version);

        // Under KEY_256, a message written with KEY_128 carries id 1 and fails here with
        // "Unexpected cipher ID 1".
        Checks.checkArgument(
                cipherId == config.id,
                "Unexpected cipher ID " + (int) cipherId);

        // IV length comes from the configured key size, not from the stream. readFully throws
        // EOFException if the stream ends early.
        byte[] iv = new byte[config.ivLength];
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        dataInputStream.readFully(iv);

        NativeGCMCipher cipher = new NativeGCMCipher(nativeLibrary);
        cipher.decryptInit(this.keyChain.getCipherKey(), iv);

        // The id read from the stream has just been checked to equal config.id, so this feeds the
        // same values the encrypting side fed.
        computeCipherAad(cipher, version, cipherId, entity.getBytes());

        // The tag length must match the one used by the encrypting side.
        return new DecryptingInputStream(inputStream, cipher, config.tagLength);
    }

    /**
     * 12 + 2 + 16 = 30 bytes for both key sizes.
     */
    @Override
    public int getCipherMetaDataLength() {
        // ivLen + version + cipher id + tag length
        return config.ivLength + 2 + config.tagLength;
    }

    /**
     * The first byte argument is fed first and the second next. Callers pass version and then key
     * id.
     */
    public final void computeCipherAad(NativeGCMCipher cipher, byte cipherVersion, byte cipherId, byte[] entityBytes) throws CipherStateException {
        // Single bytes are put into one-element arrays because updateAad takes an array and a
        // length.
        byte[] versionBytes = new byte[1];
        versionBytes[0] = cipherVersion;
        byte[] cipherIdBytes = new byte[1];
        cipherIdBytes[0] = cipherId;

        // Each value is its own update; version, id and entity must go in this order on both
        // sides, or the tag check fails on decryption.
        cipher.updateAad(versionBytes, 1);
        cipher.updateAad(cipherIdBytes, 1);
        cipher.updateAad(entityBytes, entityBytes.length);
    }
}
