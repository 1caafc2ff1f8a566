package app.wallpaper;

/**
 * Checked failure to obtain a key or IV (Conceal's KeyChainException).
 */
public class KeyAccessException extends Exception {
}
