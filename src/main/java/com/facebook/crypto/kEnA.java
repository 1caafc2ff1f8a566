package com.facebook.crypto;

/**
 * Both sizes use 12-byte IVs and 16-byte tags. The id byte e is written into every message header
 * and checked on read, so existing ids must not change.
 */
public enum kEnA {

    /**
     * A key ID for 128-bit keys.
     */
    KEY_128((byte) 1, 16, 12, 16),

    /**
     * A key ID for 256-bit keys.
     */
    KEY_256((byte) 2, 32, 12, 16);

    /**
     * An ID for this key.
     */
    public final byte e;

    /**
     * Key length in bytes.
     */
    public final int f;

    /**
     * IV length in bytes.
     */
    public final int g;

    /**
     * Tag length in bytes.
     */
    public final int h;

    kEnA(byte id, int keyLength, int ivLength, int tagLength) {
        this.e = id;
        this.f = keyLength;
        this.g = ivLength;
        this.h = tagLength;
    }
}
