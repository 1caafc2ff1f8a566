package app.wallpaper;

/**
 * Source of the key material for one cipher (Conceal's KeyChain).
 */
public interface KeyProvider {
    /**
     * A fresh IV for one message.
     */
    byte[] a();

    /**
     * The cipher key.
     */
    byte[] b();
}
