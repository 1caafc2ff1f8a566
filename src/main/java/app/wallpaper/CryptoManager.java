/*
 * Supplies one lazily created Conceal instance, shared by all callers, built with a native library
 * loader and an entropy source.
 */
package app.wallpaper;

import com.facebook.crypto.Conceal;

public class CryptoManager extends Conceal {

    public static CryptoManager instance;

    public CryptoManager() {
        super(new NativeLibraryLoader(), new EntropyRandom());
    }

    public static synchronized CryptoManager getInstance() {
        if (instance == null) {
            instance = new CryptoManager();
        }

        return instance;
    }
}
