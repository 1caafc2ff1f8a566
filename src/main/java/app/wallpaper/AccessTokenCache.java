/*
 * Stores an access token as a JSON string under one SharedPreferences key, with a LegacyTokenStore
 * as a second source when SdkHelper reports legacy support. getCurrentToken prefers the JSON
 * entry; when it is missing, it moves a legacy token into that entry and clears the legacy store.
 * The factory creates the legacy store lazily, and the clearing, loading and moving paths share
 * it.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.internal.Validate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes an AccessToken as JSON in SharedPreferences, migrating a
 * token from the legacy store when needed.
 */
public class AccessTokenCache {

    public final SharedPreferences prefs;
    public final TokenStoreFactory factory;
    public LegacyTokenStore tokenStore;

    public AccessTokenCache() {
        this(SdkHelper.getContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE), new TokenStoreFactory());
    }

    public AccessTokenCache(SharedPreferences prefs, TokenStoreFactory factory) {
        this.prefs = prefs;
        this.factory = factory;
    }

    public void clearToken() {
        // The JSON entry is removed first; the legacy store is touched, and therefore created,
        // only when legacy support is on.
        prefs.edit().remove("com.facebook.AccessTokenManager.CachedAccessToken").apply();

        if (hasLegacyTokenSource()) {
            getTokenStore().clear();
        }
    }

    public final boolean hasCachedToken() {
        return prefs.contains("com.facebook.AccessTokenManager.CachedAccessToken");
    }

    /**
     * Returns null both when no entry exists and when the stored text is not valid JSON; a bad
     * entry is left in place, so hasCachedToken stays true and getCurrentToken returns null
     * without trying the legacy store.
     */
    public final AccessToken loadCachedToken() {
        String jsonString = prefs.getString("com.facebook.AccessTokenManager.CachedAccessToken", null);
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                return AccessToken.createFromJSONObject(jsonObject);
            } catch (JSONException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public final boolean hasLegacyTokenSource() {
        return SdkHelper.isLegacyTokenSupported();
    }

    public final AccessToken loadLegacyToken() {
        Bundle bundle = getTokenStore().load();
        return bundle != null && LegacyTokenStore.hasToken(bundle) ? AccessToken.createFromLegacyCache(bundle) : null;
    }

    public final LegacyTokenStore getTokenStore() {
        // Lazily create the legacy token cache only if we need to.
        if (tokenStore == null) {
            synchronized (this) {
                // Checked again under the lock so that two threads racing past the outer test
                // still create only one store.
                if (tokenStore == null) {
                    tokenStore = factory.createTokenStore();
                }
            }
        }
        return tokenStore;
    }

    public AccessToken getCurrentToken() {
        if (hasCachedToken()) {
            // Cached token is in JSON format
            return loadCachedToken();
        } else if (hasLegacyTokenSource()) {
            AccessToken token = loadLegacyToken();
            if (token != null) {
                // The token is written to the JSON entry before the legacy store is cleared, so
                // the next call finds hasCachedToken true and skips this branch.
                cacheToken(token);
                getTokenStore().clear();
                return token;
            }
        }
        return null;
    }

    public void cacheToken(AccessToken token) {
        // A null token fails here before anything is written; a JSONException while serializing is
        // swallowed and the previous entry stays as it was.
        Validate.notNull(token, "accessToken");

        try {
            JSONObject jsonObject = token.toJSONObject();
            prefs.edit().putString("com.facebook.AccessTokenManager.CachedAccessToken", jsonObject.toString()).apply();
        } catch (JSONException e) {
            // ignore
        }
    }

    public static class TokenStoreFactory {
        public LegacyTokenStore createTokenStore() {
            return new LegacyTokenStore(SdkHelper.getContext());
        }
    }
}
