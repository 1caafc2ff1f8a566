/*
 * Text and file helpers that share one guard: when CrashGuard reports this class as crashing, the
 * method returns null at once, and any Throwable is passed to CrashGuard.handle and turned into
 * null.
 */
package app.wallpaper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.nio.charset.Charset;

public class MlUtils {
    @Nullable
    public static File getModelDir() {
        if (CrashGuard.isCrashing(MlUtils.class)) {
            return null;
        }
        try {
            // Uses the "facebook_ml/" directory inside the app's files dir, creating it when
            // absent, and returns null when it can't be created.
            File file = new File(SdkContext.getApplicationContext().getFilesDir(), "facebook_ml/");
            if (!file.exists() && !file.mkdirs()) {
                return null;
            }
            return file;
        } catch (Throwable th) {
            CrashGuard.handle(th, MlUtils.class);
            return null;
        }
    }

    public static String normalizeSpaces(String str) {
        if (CrashGuard.isCrashing(MlUtils.class)) {
            return null;
        }
        try {
            // Trims the text, then joins every run of whitespace with one space, so "  a \t b "
            // becomes "a b"; a null argument throws and ends as null.
            return TextUtils.join(" ", str.trim().split("\\s+"));
        } catch (Throwable th) {
            CrashGuard.handle(th, MlUtils.class);
            return null;
        }
    }

    public static int[] toPaddedBytes(String str, int length) {
        if (CrashGuard.isCrashing(MlUtils.class)) {
            return null;
        }
        try {
            // Produces UTF-8 bytes as unsigned values 0 to 255, cut or zero-padded to the given length.
            // For example, "hi" with length 4 gives [104, 105, 0, 0]. Truncation can split a
            // multi-byte character.
            int[] result = new int[length];
            // A null from normalizeSpaces throws here and, like a negative length at the
            // allocation above, ends in the catch and gives null.
            byte[] bytes = normalizeSpaces(str).getBytes(Charset.forName("UTF-8"));
            for (int i = 0; i < length; i++) {
                if (i < bytes.length) {
                    result[i] = bytes[i] & 0xff;
                } else {
                    result[i] = 0;
                }
            }
            return result;
        } catch (Throwable th) {
            CrashGuard.handle(th, MlUtils.class);
            return null;
        }
    }
}
