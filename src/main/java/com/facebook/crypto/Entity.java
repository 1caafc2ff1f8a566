/*
 * Wraps the byte array that CryptoAlgoGcm feeds as authenticated data; create encodes a name, and
 * the constructor takes raw bytes as given.
 */
package com.facebook.crypto;

import java.nio.charset.Charset;

/**
 * Holds the bytes bound into each message. Encryption and decryption must be given equal bytes.
 */
public class Entity {

    public static final Charset UTF_16 = Charset.forName("UTF-16");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The field is public and not final, so reassigning it changes what every later wrap call
     * feeds to the cipher.
     */
    public byte[] bytes;

    public Entity(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Encodes with UTF_8, not UTF_16, so strings must match exactly on both sides.
     */
    public static Entity create(String name) {
        return new Entity(name.getBytes(UTF_8));
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getBytes() {
        return this.bytes;
    }
}
