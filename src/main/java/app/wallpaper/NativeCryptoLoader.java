package app.wallpaper;

/**
 * Loads the native crypto library (Conceal's NativeCryptoLibrary).
 */
public interface NativeCryptoLoader {
    /**
     * Loads the library once; throws when it is not available.
     */
    void ensureLoaded() throws NativeLoadException;
}
