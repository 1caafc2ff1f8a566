/*
 * Tests what happens when the process returns to the foreground, using ProcessLifecycleOwner's
 * lifecycle. No OpenActivity starts while AppFlags.adShowing is set. Otherwise OpenActivity
 * starts, and with a loaded OPEN ad it starts BannerAdsActivity and marks the ad as showing.
 * OpenActivity finishes after about one second when no open ad is loading, and after about six
 * seconds while a request is still pending. The policy and terms pages load their fixed page and
 * finish on back. tearDown resets the placeholder network's static settings so one test's delay
 * doesn't carry into the next.
 */
package com.gartanor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.lifecycle.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.wallpaper.*;
import app.wallpaper.ads.PlaceholderAdNetwork;
import dalnerex.activity.BannerAdsActivity;
import theme.fantasy.live.wallpaper.max.R;

/** Coming back to the foreground opens OpenActivity, the open-ad wait; the policy and terms pages. */
@RunWith(RobolectricTestRunner.class)
public class OpenAndPagesTest {
    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // Runs the main-looper tasks already due, so a test begins with nothing pending at time
        // zero.
        idle(0);
    }

    @After
    public void tearDown() {
        PlaceholderAdNetwork.reset();
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due;
        // with 0 it runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The process goes to the background and back; returns the OpenActivity intent started, if any. */
    private static Intent returnToForeground() {
        // The process lifecycle is a LifecycleRegistry, so the test can push ON_STOP then ON_START
        // itself to stand for leaving and coming back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle(0);
        Intent next;
        // Drains the queue of started activities, skipping any other screen, until it meets
        // OpenActivity's intent or the queue is empty and null is returned.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().equals(OpenActivity.class.getName())) {
        }
        return next;
    }

    @Test
    public void returnOpensOpenActivityWhichShowsLoadedAd() {
        AppFlags.adShowing = true;
        assertNull(returnToForeground());
        AppFlags.adShowing = false;
        Intent intent = returnToForeground();
        assertTrue(AdScene.OPEN.isLoaded());
        ActivityController<OpenActivity> c = Robolectric.buildActivity(OpenActivity.class, intent).setup();
        assertEquals(BannerAdsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppFlags.adShowing);
        c.destroy();
    }

    /**
     * Checks that the activity is still open 100 ms before ms and finishing 100 ms after it; for
     * 1000 it idles 900 ms (open), then 200 more, reaching 1100 (finishing).
     */
    private static void finishesAfter(long ms) {
        ActivityController<OpenActivity> c = Robolectric.buildActivity(OpenActivity.class).setup();
        idle(ms - 100);
        assertFalse(c.get().isFinishing());
        idle(200);
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void openWaitsSixSecondsWhileLoadingElseOne() {
        // With the OPEN controller destroyed no ad is loading, so the short one-second wait
        // applies.
        AdScene.OPEN.getController().destroy();
        finishesAfter(1000);
        // A 60 s fill delay keeps the request in flight for the whole wait, so the six-second wait
        // applies.
        PlaceholderAdNetwork.fillDelayMs = 60_000;
        AdScene.OPEN.getScene().requestAd(false);
        finishesAfter(6000);
    }

    @Test
    public void policyAndTermsLoadTheirPageAndBackFinishes() {
        PolicyActivity p = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        assertEquals("https://sites.example/view/privacy", shadowOf((WebView) p.findViewById(R.id.webView)).getLastLoadedUrl());
        p.findViewById(R.id.iv_back).performClick();
        assertTrue(p.isFinishing());
        TermActivity t = Robolectric.buildActivity(TermActivity.class).setup().get();
        assertEquals("https://sites.example/view/terms", shadowOf((WebView) t.findViewById(R.id.webview)).getLastLoadedUrl());
        t.findViewById(R.id.iv_back).performClick();
        assertTrue(t.isFinishing());
    }
}
