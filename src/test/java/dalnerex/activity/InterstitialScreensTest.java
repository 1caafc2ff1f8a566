/*
 * Tests the screens that an interstitial TRIGGER ad opens when it is shown. show() forces the
 * placeholder network to fill a given kind, loads and shows the ad, and returns the intent of the
 * screen that show() started. Banner and native screens must put exactly one ad view into their
 * container. Stopping them must clear AppFlags.adShowing and leave TRIGGER unloaded. A screen
 * whose ad kind doesn't match, or that has no ad, finishes at once. The web ad screen loads the
 * URL from its intent, falls back to a "direct_url" extra, and its buttons drive the WebView.
 */
package dalnerex.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.wallpaper.*;
import app.wallpaper.ads.PlaceholderAdNetwork;
import theme.fantasy.live.wallpaper.max.R;

/** The screens as an interstitial scene starts them; the ad's kind choosing the screen. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialScreensTest {
    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
    }

    @After
    public void tearDown() {
        PlaceholderAdNetwork.reset();
    }

    /** Loads TRIGGER as an ad of the given kind, shows it and returns the screen it starts. */
    private static Intent show(int kind) {
        // The forced format overrides whatever TRIGGER asks for, so the kind alone decides which
        // screen show() starts.
        PlaceholderAdNetwork.forceFormat = kind;
        AdScene.TRIGGER.getController().load(true);
        // The placeholder answers on the main looper, so idling delivers the fill before getAd()
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        AdScene.TRIGGER.getController().getAd().show();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> void placesAdThenStopReports(Class<T> cls, int kind, int container) {
        Intent intent = show(kind);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertTrue(AppFlags.adShowing);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        // The one child is the placeholder ad's view.
        assertEquals(1, ((ViewGroup) c.get().findViewById(container)).getChildCount());
        // Stopping the screen reports the ad closed: the flag is cleared and TRIGGER no longer
        // counts as loaded.
        c.pause().stop();
        assertFalse(AppFlags.adShowing);
        assertFalse(AdScene.TRIGGER.isLoaded());
        c.destroy();
    }

    @Test
    public void bannerAndNativeScreensPlaceTheAd() {
        placesAdThenStopReports(BannerAdsActivity.class, PlaceholderAdNetwork.FORMAT_BANNER, R.id.layout_ad_container);
        placesAdThenStopReports(NativeAdActivity.class, PlaceholderAdNetwork.FORMAT_NATIVE, R.id.ad_native_container);
    }

    @Test
    public void screenClosesOnOtherKindOrMissingAd() {
        // TRIGGER now holds a native ad. So the banner screen for the trigger entrance meets the
        // wrong kind, the native screen for the splash entrance has no ad, and both finish during
        // setup.
        show(PlaceholderAdNetwork.FORMAT_NATIVE);
        Intent trigger = new Intent().putExtra("entranceType", "trigger");
        assertTrue(Robolectric.buildActivity(BannerAdsActivity.class, trigger).setup().get().isFinishing());
        Intent splash = new Intent().putExtra("entranceType", "splash");
        assertTrue(Robolectric.buildActivity(NativeAdActivity.class, splash).setup().get().isFinishing());
    }

    @Test
    public void webAdLoadsUrlAndButtonsAct() {
        PlaceholderAdNetwork.webAdUrl = "https://ads.example/page";
        Intent intent = show(PlaceholderAdNetwork.FORMAT_WEB);
        ActivityController<WebAdActivity> c = Robolectric.buildActivity(WebAdActivity.class, intent).setup();
        ShadowWebView web = shadowOf((WebView) c.get().findViewById(R.id.ad_web));
        assertEquals("https://ads.example/page", web.getLastLoadedUrl());
        // Two history entries let back move to "a", after which forward has "b" to return to; each
        // of the first three buttons then makes its WebView call exactly once.
        web.pushEntryToHistory("a");
        web.pushEntryToHistory("b");
        for (int id : new int[]{R.id.adv_web_back_btn, R.id.adv_web_forward_btn, R.id.adv_web_refresh_btn, R.id.adv_web_close_btn}) {
            c.get().findViewById(id).performClick();
        }
        // The three counts are joined as text, so "111" means back, forward and reload each ran
        // once.
        assertEquals("111", "" + web.getGoBackInvocations() + web.getGoForwardInvocations() + web.getReloadInvocations());
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        assertFalse(AppFlags.adShowing);

        // With the URL extra gone, the screen must load the page named by "direct_url" instead.
        intent.removeExtra(AdIntentKeys.URL);
        intent.putExtra("direct_url", "https://ads.example/direct");
        c = Robolectric.buildActivity(WebAdActivity.class, intent).setup();
        assertEquals("https://ads.example/direct", shadowOf((WebView) c.get().findViewById(R.id.ad_web)).getLastLoadedUrl());
        c.destroy();
    }
}
