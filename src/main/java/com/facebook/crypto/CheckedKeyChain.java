/*
 * Decorates a KeyProvider: each request is forwarded to the wrapped provider, and the returned
 * array is checked against the CryptoConfig lengths before it reaches the caller. A wrong length
 * therefore fails when a key or IV is first used, not when the chain is built.
 */
package com.facebook.crypto;

import app.wallpaper.KeyProvider;

/**
 * Wraps a key provider and checks every key and IV against the configured key size before handing
 * it on.
 */
public class CheckedKeyChain implements KeyProvider {
    public final KeyProvider delegate;
    public final CryptoConfig config;

    public CheckedKeyChain(KeyProvider delegate, CryptoConfig keySize) {
        this.delegate = delegate;
        this.config = keySize;
    }

    @Override
    public byte[] getNewIV() {
        // A fresh IV is fetched from the delegate on every call and is never cached, so each
        // message gets whatever the delegate returns at that moment.
        byte[] iv = delegate.getNewIV();
        checkLength(iv, config.ivLength, "IV");
        return iv;
    }

    @Override
    public byte[] getCipherKey() {
        byte[] key = delegate.getCipherKey();
        checkLength(key, config.keyLength, "Key");
        return key;
    }

    /**
     * A length mismatch throws IllegalStateException naming the element. For KEY_256, a 16-byte
     * key fails with "Key should be 32 bytes long but is 16".
     */
    public final void checkLength(byte[] array, int expectedSize, String elementName) {
        // A null array from the delegate throws NullPointerException here, before any length
        // comparison.
        if (array.length != expectedSize) {
            throw new IllegalStateException(
                    elementName + " should be " + expectedSize + " bytes long but is " + array.length);
        }
    }
}
