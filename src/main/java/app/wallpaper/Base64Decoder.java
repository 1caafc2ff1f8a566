/*
 * Converts the string to bytes in the platform default charset; a null input throws
 * NullPointerException.
 */
package app.wallpaper;

/**
 * decode returns the input's own bytes.
 */
public class Base64Decoder {
    public static byte[] decode(String input) {
        return input.getBytes();
    }
}
