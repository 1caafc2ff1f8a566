package com.facebook.crypto;

import app.wallpaper.KeyProvider;

/**
 * Wraps a key provider and checks every key and IV against the configured key size before handing
 * it on.
 */
public class Wp implements KeyProvider {
    public final KeyProvider a;
    public final kEnA b;

    public Wp(KeyProvider delegate, kEnA keySize) {
        this.a = delegate;
        this.b = keySize;
    }

    @Override
    public byte[] a() {
        byte[] iv = a.a();
        c(iv, b.g, "IV");
        return iv;
    }

    @Override
    public byte[] b() {
        byte[] key = a.b();
        c(key, b.f, "Key");
        return key;
    }

    /**
     * A length mismatch throws IllegalStateException naming the element. For KEY_256, a 16-byte
     * key fails with "Key should be 32 bytes long but is 16".
     */
    public final void c(byte[] array, int expectedSize, String elementName) {
        if (array.length != expectedSize) {
            throw new IllegalStateException(
                    elementName + " should be " + expectedSize + " bytes long but is " + array.length);
        }
    }
}
