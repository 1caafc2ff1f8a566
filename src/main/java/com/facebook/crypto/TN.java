package com.facebook.crypto;

import app.wallpaper.KeyProvider;
import app.wallpaper.NativeCryptoLoader;

import java.security.SecureRandom;

public abstract class TN {

    public final SecureRandom b;
    public final NativeCryptoLoader a;

    public TN(
            NativeCryptoLoader cipherFactory,
            SecureRandom random) {

        this.a = cipherFactory;
        this.b = random;
    }

    public iTBh b(KeyProvider provider) {
        return a(provider);
    }

    /**
     * Always builds a KEY_256 configuration. b delegates here, so both methods give 32-byte keys
     * and 12-byte IVs.
     */
    public iTBh a(KeyProvider provider) {

        kEnA keySize = kEnA.KEY_256;
        return new iTBh(provider, a, keySize);
    }
}
