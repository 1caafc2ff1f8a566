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
public class miI implements MFX {

    /**
     * Size of a key.
     */
    public final kEnA c;

    /**
     * Native crypto loader.
     */
    public final NativeCryptoLoader a;

    /**
     * Key provider.
     */
    public final KeyProvider b;

    /**
     * Build an instance of the GCM stream cipher.
     *
     * @param keySize Size of the key.
     */
    public miI(NativeCryptoLoader cipherFactory, KeyProvider keyProvider, kEnA keySize) {
        this.a = cipherFactory;
        this.b = keyProvider;
        this.c = keySize;
    }

    /**
     * Encrypt stream.
     */
    @Override
    public OutputStream a(OutputStream outputStream, PT plainText, byte[] associatedData) throws KeyAccessException, IOException {
        // Version byte for the header. Decryption rejects anything other than 1.
        byte cipherId = (byte) 1;

        // The header order is version, key id, then IV. b reads them back in the same order.
        outputStream.write(cipherId);
        outputStream.write(c.e);

        // The IV is taken before the cipher is set up because the same array feeds the cipher and
        // the header.
        byte[] iv = b.a();

        NativeGCMCipher cipher = new NativeGCMCipher(a);
        cipher.e(b.b(), iv);
        outputStream.write(iv);
        byte[] plainTextBytes = plainText.b();
        // Version, key id and plain text go to the cipher here. b passes the same values in the
        // same order, and the two sides must match.
        d(cipher, cipherId, c.e, plainTextBytes);

        return new EncryptingOutputStream(outputStream, cipher, associatedData, c.h);
    }

    /**
     * Decrypt stream.
     */
    @Override
    public InputStream b(InputStream inputStream, PT plainText) throws KeyAccessException, IOException {

        // At end of stream, read() returns -1, which casts to byte -1 and fails the version check.
        byte version = (byte) inputStream.read();
        byte cipherId = (byte) inputStream.read();
        Checks.checkArgument(
                version == 1,
                "Unexpected crypto version " + (int) version);

        Checks.checkArgument(
                cipherId == c.e,
                "Unexpected cipher ID " + (int) cipherId);

        // IV length comes from the configured key size, not from the stream. readFully throws
        // EOFException if the stream ends early.
        byte[] iv = new byte[c.g];
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        dataInputStream.readFully(iv);

        NativeGCMCipher cipher = new NativeGCMCipher(a);
        cipher.b(this.b.b(), iv);

        d(cipher, version, cipherId, plainText.b());

        // The tag length must match the one used by the encrypting side.
        return new DecryptingInputStream(inputStream, cipher, c.h);
    }

    /**
     * 12 + 2 + 16 = 30 bytes for both key sizes.
     */
    @Override
    public int c() {
        // ivLen + version + cipher id + tag length
        return c.g + 2 + c.h;
    }

    /**
     * The first byte argument is fed first and the second next. Callers pass version and then key
     * id.
     */
    public final void d(NativeGCMCipher cipher, byte cipherId, byte cipherVersion, byte[] plainTextBytes) throws CipherStateException {
        byte[] versionBytes = new byte[1];
        versionBytes[0] = cipherId;
        byte[] cipherIdBytes = new byte[1];
        cipherIdBytes[0] = cipherVersion;

        cipher.k(versionBytes, 1);
        cipher.k(cipherIdBytes, 1);
        cipher.k(plainTextBytes, plainTextBytes.length);
    }
}
