package app.wallpaper;

/**
 * Owner's rule: the hidden strings stay undecoded. decode returns the input's own bytes.
 */
public class Base64Decoder {
    public static byte[] decode(String input) {
        return input.getBytes();
    }
}
