/*
 * Fixed parameter sets read by CryptoAlgoGcm and CheckedKeyChain: key length is checked on every
 * key, IV length sizes the header read and the IV check, and tag length sets the per-message
 * overhead.
 */
package com.facebook.crypto;

/**
 * Both sizes use 12-byte IVs and 16-byte tags. The id byte is written into every message header
 * and checked on read, so existing ids must not change.
 */
public enum CryptoConfig {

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
    public final byte id;

    /**
     * Key length in bytes.
     */
    public final int keyLength;

    /**
     * IV length in bytes.
     */
    public final int ivLength;

    /**
     * Tag length in bytes.
     */
    public final int tagLength;

    /**
     * Only the two constants call this constructor, so each field holds the value listed there.
     */
    CryptoConfig(byte id, int keyLength, int ivLength, int tagLength) {
        this.id = id;
        this.keyLength = keyLength;
        this.ivLength = ivLength;
        this.tagLength = tagLength;
    }
}
