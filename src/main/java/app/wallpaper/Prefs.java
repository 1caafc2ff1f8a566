/*
 * Every call reopens the private app_prefs store through the application context, so nothing is
 * cached here. put picks the editor method from the value's runtime type and otherwise stores
 * serialized, Base64-encoded text. get reverses that encoding only when the caller's default is a
 * Collection and the stored value is a String. toggleInList combines get and put for add-or-remove
 * on a stored list.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The app's preferences (SharedPreferences "app_prefs"). Values are Boolean, Integer, Long, Float,
 * String or a list; get returns the stored value as stored (callers pass a default of the same
 * type). Lists are stored as Java-serialized strings so their element types (Long, Integer, String)
 * come back unchanged. Putting null removes the key.
 */
public class Prefs {
    private static final String NAME = "app_prefs";

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getInstance();
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        // getAll returns each value with the type it was stored under, so no typed getter has to
        // be chosen up front.
        Object value = prefs().getAll().get(key);
        if (value == null) {
            return def;
        }
        // Only a list default triggers decoding. A plain String read with a String default stays
        // text, and text that cannot be decoded falls back to def.
        if (def instanceof Collection && value instanceof String) {
            Object list = readObject((String) value);
            return list == null ? def : (T) list;
        }
        return (T) value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Any other type is cast to Serializable, so a value that is not serializable throws
            // ClassCastException before anything is written.
            editor.putString(key, writeObject((Serializable) value));
        }
        // apply writes to disk in the background, but the in-memory store changes at once, so an
        // immediate get sees the new value.
        editor.apply();
    }

    /** Adds value to the list stored under key, or removes it when the list holds it already. */
    public static <T extends Serializable> void toggleInList(String key, T value) {
        ArrayList<T> list = get(key, new ArrayList<T>());
        // remove returns false only when the value is absent, and then the value is appended.
        // Example: [3, 7] toggled with 7 becomes [3]; toggled again with 5 it becomes [3, 5].
        if (!list.remove(value)) {
            list.add(value);
        }
        put(key, list);
    }

    public static Integer getInt(String key, int def) {
        return get(key, def);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static Float getFloat(String key, float def) {
        return get(key, def);
    }

    private static String writeObject(Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line; readObject decodes it with the same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot store " + value, e);
        }
    }

    private static Object readObject(String text) {
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            // A corrupt or incompatible entry yields null, which get turns into the caller's
            // default.
            e.printStackTrace();
            return null;
        }
    }
}
