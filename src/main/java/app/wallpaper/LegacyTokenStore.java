/*
 * Opens one fixed private preferences file and exposes it three ways. load copies every entry into
 * a Bundle, clear wipes the file, and hasToken judges a loaded Bundle by its token and expiry
 * keys. Of the key constants, only the token and expiry keys are read in this class.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;

/**
 * The old token store (Facebook's LegacyTokenHelper): token fields as separate entries of one
 * SharedPreferences file, read back as a Bundle.
 */
public class LegacyTokenStore {
    public static final String PREFS_NAME = "com.facebook.SharedPreferencesTokenCachingStrategy.DEFAULT_KEY";
    public static final String TOKEN_KEY = "com.facebook.TokenCachingStrategy.Token";
    public static final String EXPIRATION_DATE_KEY = "com.facebook.TokenCachingStrategy.ExpirationDate";
    public static final String LAST_REFRESH_DATE_KEY = "com.facebook.TokenCachingStrategy.LastRefreshDate";
    public static final String APPLICATION_ID_KEY = "com.facebook.TokenCachingStrategy.ApplicationId";
    public static final String USER_ID_KEY = "com.facebook.TokenCachingStrategy.UserId";

    private final SharedPreferences prefs;

    public LegacyTokenStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every stored entry (String, long, int or boolean) under its own key.
     */
    public Bundle load() {
        Bundle bundle = new Bundle();
        // Float and string-set entries are dropped, since no branch handles those types.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            }
        }
        return bundle;
    }

    public void clear() {
        // apply writes in the background, so the file may briefly still hold the entries; this
        // SharedPreferences object already reflects the clear in memory.
        prefs.edit().clear().apply();
    }

    /**
     * True when the bundle has a non-empty token and a non-zero expiry date.
     */
    public static boolean hasToken(Bundle bundle) {
        String token = bundle.getString(TOKEN_KEY);
        // Token "abc" with expiry 0L gives false; the same token with any non-zero long gives
        // true. An expiry stored as an int reads as 0 through getLong, so it also gives false.
        return token != null && token.length() != 0 && bundle.getLong(EXPIRATION_DATE_KEY, 0L) != 0L;
    }
}
