// Stand-in for Conceal's native GCM cipher (com.facebook.crypto.cipher.NativeGCMCipher), whose
// native library (libconceal) doesn't load on a JVM. Same role, done in Java with javax.crypto
// "AES/GCM/NoPadding" and a 128-bit tag.
package com.facebook.crypto.cipher;

import app.wallpaper.CipherStateException;
import app.wallpaper.NativeCryptoLoader;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NativeGCMCipher {
    public static final int TAG_LENGTH = 16;
    private static final byte[] EMPTY = new byte[0];

    private Cipher cipher;
    private boolean encrypting;

    /** The loader is the real constructor's argument; the Java cipher needs no native library. */
    public NativeGCMCipher(NativeCryptoLoader loader) {
    }

    public void encryptInit(byte[] key, byte[] iv) throws CipherStateException {
        init(Cipher.ENCRYPT_MODE, key, iv);
        encrypting = true;
    }

    public void decryptInit(byte[] key, byte[] iv) throws CipherStateException {
        init(Cipher.DECRYPT_MODE, key, iv);
        encrypting = false;
    }

    /**
     * The first len bytes of data are authenticated, not encrypted.
     */
    public void updateAad(byte[] data, int len) throws CipherStateException {
        try {
            requireInit().updateAAD(data, 0, len);
        } catch (IllegalStateException e) {
            throw new CipherStateException("updateAad failed", e);
        }
    }

    /**
     * Encrypts or decrypts len bytes; returns the output ready so far (never null, maybe empty).
     */
    public byte[] update(byte[] data, int offset, int len) throws CipherStateException {
        try {
            // The JDK's AES/GCM cipher holds back decrypted bytes until doFinal has checked the
            // tag. So while decrypting, update returns empty here and decryptFinal returns the
            // whole plaintext, whereas the native cipher writes output as it goes.
            byte[] out = requireInit().update(data, offset, len);
            return out == null ? EMPTY : out;
        } catch (IllegalStateException e) {
            throw new CipherStateException("update failed", e);
        }
    }

    /**
     * Ends encryption; returns the last ciphertext bytes followed by the tagLength-byte tag.
     */
    public byte[] encryptFinal(int tagLength) throws CipherStateException {
        checkFinal(true, tagLength);
        try {
            return cipher.doFinal();
        } catch (GeneralSecurityException | IllegalStateException e) {
            throw new CipherStateException("encryptFinal failed", e);
        } finally {
            cipher = null;
        }
    }

    /**
     * Ends decryption with the tag read from the message; returns the last plain bytes. A tag that
     * does not verify (wrong key, IV, associated data or changed bytes) throws.
     */
    public byte[] decryptFinal(byte[] tag, int tagLength) throws CipherStateException {
        checkFinal(false, tagLength);
        try {
            byte[] out = cipher.doFinal(tag, 0, tagLength);
            return out == null ? EMPTY : out;
        } catch (GeneralSecurityException | IllegalStateException e) {
            throw new CipherStateException("decryptFinal failed: the tag does not verify", e);
        } finally {
            cipher = null;
        }
    }

    private void init(int mode, byte[] key, byte[] iv) throws CipherStateException {
        try {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_LENGTH * 8, iv));
            cipher = c;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CipherStateException("GCM init failed", e);
        }
    }

    private Cipher requireInit() throws CipherStateException {
        if (cipher == null) {
            throw new CipherStateException("Cipher is not initialised");
        }
        return cipher;
    }

    private void checkFinal(boolean encrypt, int tagLength) throws CipherStateException {
        requireInit();
        if (encrypting != encrypt) {
            throw new CipherStateException(encrypt ? "Cipher was initialised for decryption" : "Cipher was initialised for encryption");
        }
        if (tagLength != TAG_LENGTH) {
            throw new CipherStateException("Tag length must be " + TAG_LENGTH + " but is " + tagLength);
        }
    }
}
