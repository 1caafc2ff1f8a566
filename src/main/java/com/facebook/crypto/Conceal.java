/*
 * Factory that pairs a native crypto loader with new Crypto instances; createDefaultCrypto
 * forwards to createCrypto256Bits.
 */
package com.facebook.crypto;

import app.wallpaper.KeyProvider;
import app.wallpaper.NativeCryptoLoader;

import java.security.SecureRandom;

public abstract class Conceal {

    public final SecureRandom secureRandom;
    public final NativeCryptoLoader nativeLibrary;

    public Conceal(
            NativeCryptoLoader nativeLibrary,
            SecureRandom random) {

        this.nativeLibrary = nativeLibrary;
        this.secureRandom = random;
    }

    public Crypto createDefaultCrypto(KeyProvider provider) {
        return createCrypto256Bits(provider);
    }

    /**
     * Always builds a KEY_256 configuration. createDefaultCrypto delegates here: 32-byte keys
     * and 12-byte IVs.
     */
    public Crypto createCrypto256Bits(KeyProvider provider) {

        CryptoConfig keySize = CryptoConfig.KEY_256;
        // Each call builds a new Crypto, which wraps the provider in a length-checking chain, so
        // the provider must return 32-byte keys and 12-byte IVs.
        return new Crypto(provider, nativeLibrary, keySize);
    }
}
