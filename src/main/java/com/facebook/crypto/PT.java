package com.facebook.crypto;

import java.nio.charset.Charset;

/**
 * Holds the bytes bound into each message. Encryption and decryption must be given equal bytes.
 */
public class PT {

    public static final Charset a = Charset.forName("UTF-16");
    public static final Charset b = Charset.forName("UTF-8");
    public byte[] c;

    public PT(byte[] bytes) {
        this.c = bytes;
    }

    /**
     * Encodes with UTF-8 (b), not UTF-16 (a), so strings must match exactly on both sides.
     */
    public static PT a(String key) {
        return new PT(key.getBytes(b));
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] b() {
        return this.c;
    }
}
