// Stand-in for the Facebook sign-in SDK's com.facebook.AccessToken (facebook-core is not on the class
// path, and there these members are package-private): a token with its string, application id, user
// id, expiry and last refresh, stored as plain JSON.
package com.facebook;

import android.os.Bundle;

import app.wallpaper.LegacyTokenStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Objects;

public final class AccessToken {
    private final String token;
    private final String applicationId;
    private final String userId;
    private final Date expires;
    private final Date lastRefresh;

    /**
     * All fields must be non-null (toJSONObject writes each of them).
     */
    public AccessToken(String token, String applicationId, String userId, Date expires, Date lastRefresh) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.expires = expires;
        this.lastRefresh = lastRefresh;
    }

    /**
     * Writes only the version, token, both ids and the two dates; the SDK's AccessToken also
     * writes permissions, declined permissions and the token source.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("version", 1);
        json.put("token", token);
        json.put("application_id", applicationId);
        json.put("user_id", userId);
        json.put("expires_at", expires.getTime());
        json.put("last_refresh", lastRefresh.getTime());
        return json;
    }

    public static AccessToken createFromJSONObject(JSONObject json) throws JSONException {
        if (json.getInt("version") != 1) {
            throw new JSONException("Unknown AccessToken serialization format.");
        }
        return new AccessToken(json.getString("token"), json.getString("application_id"),
                json.getString("user_id"), new Date(json.getLong("expires_at")),
                new Date(json.getLong("last_refresh")));
    }

    /**
     * Builds a token from the legacy store's fields (see LegacyTokenStore's keys).
     */
    public static AccessToken createFromLegacyCache(Bundle bundle) {
        return new AccessToken(bundle.getString(LegacyTokenStore.TOKEN_KEY),
                bundle.getString(LegacyTokenStore.APPLICATION_ID_KEY, ""),
                bundle.getString(LegacyTokenStore.USER_ID_KEY, ""),
                new Date(bundle.getLong(LegacyTokenStore.EXPIRATION_DATE_KEY)),
                new Date(bundle.getLong(LegacyTokenStore.LAST_REFRESH_DATE_KEY, System.currentTimeMillis())));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccessToken)) {
            return false;
        }
        AccessToken t = (AccessToken) o;
        return Objects.equals(token, t.token) && Objects.equals(applicationId, t.applicationId)
                && Objects.equals(userId, t.userId) && Objects.equals(expires, t.expires)
                && Objects.equals(lastRefresh, t.lastRefresh);
    }

    @Override
    public int hashCode() {
        return Objects.hash(token, applicationId, userId, expires, lastRefresh);
    }
}
