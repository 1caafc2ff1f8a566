/*
 * Checks that AccessTokenCache stores a token that a new instance reads back, and that it clears
 * it. It also checks that a token in the legacy preferences store is migrated only once SdkHelper
 * allows legacy tokens.
 */
package app.wallpaper;

import static org.junit.Assert.*;

import android.content.Context;

import com.facebook.AccessToken;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenCacheTest {
    /**
     * The expiry of 2000 and last refresh of 1000 match the values written to the legacy
     * preferences below, so the migrated token compares equal.
     */
    private final AccessToken token = new AccessToken("tok", "app", "user", new Date(2000L), new Date(1000L));

    @After
    public void tearDown() {
        // The legacy switch is global state, so it is turned off after every test.
        SdkHelper.setLegacyTokenSupported(false);
    }

    @Test
    public void cachesLoadsAndClearsToken() {
        new AccessTokenCache().cacheToken(token);
        AccessTokenCache cache = new AccessTokenCache();
        assertEquals(token, cache.getCurrentToken());
        cache.clearToken();
        assertNull(cache.getCurrentToken());
    }

    @Test
    public void migratesLegacyTokenOnlyWhenAllowed() {
        RuntimeEnvironment.getApplication().getSharedPreferences(LegacyTokenStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(LegacyTokenStore.TOKEN_KEY, "tok").putString(LegacyTokenStore.APPLICATION_ID_KEY, "app")
                .putString(LegacyTokenStore.USER_ID_KEY, "user").putLong(LegacyTokenStore.EXPIRATION_DATE_KEY, 2000L)
                .putLong(LegacyTokenStore.LAST_REFRESH_DATE_KEY, 1000L).apply();
        AccessTokenCache cache = new AccessTokenCache();
        // With legacy support off, the legacy entry is ignored.
        assertNull(cache.getCurrentToken());

        SdkHelper.setLegacyTokenSupported(true);
        assertEquals(token, cache.getCurrentToken());
        assertTrue(cache.hasCachedToken());
        // After migration the legacy store is empty, and the token is served from the cache,
        // including to a new instance.
        assertTrue(cache.getTokenStore().load().isEmpty());
        assertEquals(token, new AccessTokenCache().loadCachedToken());
    }
}
