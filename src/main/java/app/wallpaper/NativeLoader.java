package app.wallpaper;

/**
 * The loader type NativeLibraryLoader implements; it is a NativeCryptoLoader so it can be handed to
 * the crypto classes.
 */
public interface NativeLoader extends NativeCryptoLoader {
}
