package app.wallpaper;

import com.facebook.crypto.TN;

public class CryptoManager extends TN {

    public static CryptoManager instance;

    public CryptoManager() {
        super(new NativeLibraryLoader(), new EntropyRandom());
    }

    /**
     * Synchronized lazy creation, so concurrent callers share a single instance.
     */
    public static synchronized CryptoManager getInstance() {
        if (instance == null) {
            instance = new CryptoManager();
        }

        return instance;
    }
}
