package app.wallpaper;

/**
 * Source of the key material for one cipher (Conceal's KeyChain).
 */
public interface KeyProvider {
    /**
     * A fresh IV for one message.
     */
    byte[] getNewIV();

    /**
     * The cipher key.
     */
    byte[] getCipherKey();
}
