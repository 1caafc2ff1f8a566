/*
 * Byte-level helpers for swapping byte order in shorts and ints, bounds-checking an offset and
 * count, comparing byte ranges, and formatting hex text with the digit table from okio.
 */
package app.wallpaper;

import kotlin.jvm.internal.Intrinsics;
import okio.internal.ByteStringKt;

public final class ByteUtilsKt {
    public static final short reverseBytesShort(short s) {
        // Swaps the two bytes, so 0x1234 becomes 0x3412.
        return (short) (((s & 255) << 8) | ((65535 & s) >>> 8));
    }

    public static final int reverseBytesInt(int i) {
        // Moves each of the four bytes to its mirrored slot, so 0x12345678 becomes 0x78563412.
        return ((i & 255) << 24) | ((-16777216 & i) >>> 24) | ((16711680 & i) >>> 8) | ((65280 & i) << 8);
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two values gives a negative result when either is negative; comparing size -
        // offset with byteCount avoids the overflow that offset + byteCount could hit.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static final boolean regionMatches(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        int i = 0;
        // No bounds check is done here: a range past either array throws, and a byteCount of zero
        // or less returns true.
        while (i < byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
            i++;
        }
        return true;
    }

    public static final String toHexByte(byte b) {
        char[] chars = {ByteStringKt.getHEX_DIGIT_CHARS()[(b >> 4) & 15], ByteStringKt.getHEX_DIGIT_CHARS()[b & 15]};
        return new String(chars);
    }

    public static final String toHexInt(int i) {
        // Zero is handled separately because stripping its leading zeros would leave nothing;
        // otherwise 4096 gives "1000" and a negative value keeps all 8 digits.
        if (i == 0) {
            return "0";
        }
        char[] chars = {ByteStringKt.getHEX_DIGIT_CHARS()[(i >> 28) & 15], ByteStringKt.getHEX_DIGIT_CHARS()[(i >> 24) & 15], ByteStringKt.getHEX_DIGIT_CHARS()[(i >> 20) & 15], ByteStringKt.getHEX_DIGIT_CHARS()[(i >> 16) & 15], ByteStringKt.getHEX_DIGIT_CHARS()[(i >> 12) & 15], ByteStringKt.getHEX_DIGIT_CHARS()[(i >> 8) & 15], ByteStringKt.getHEX_DIGIT_CHARS()[(i >> 4) & 15], ByteStringKt.getHEX_DIGIT_CHARS()[i & 15]};
        int start = 0;
        while (start < 8 && chars[start] == '0') {
            start++;
        }
        return new String(chars, start, 8 - start);
    }
}
