/*
 * Drives the fwm2 screen under Robolectric. Each test starts it through a real Intent, taps rows
 * of its list by label, and idles the main looper so posted work runs. The shared ContentServer
 * from TestEnv.setUp records request paths, so network actions are checked by the paths they hit.
 * Dialogs, started intents, logs and toasts are read back through Robolectric shadows. The second
 * test points the app at a closed port and swaps System.err and the default uncaught-exception
 * handler, restoring both in finally so later tests see the originals.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.gartanor.fwm2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.wallpaper.server.ContentServer;
import theme.fantasy.live.wallpaper.max.R;

/** The developer functions screen fwm2 and what its actions rest on. */
@RunWith(RobolectricTestRunner.class)
public class FunctionListActivityTest {
    /**
     * Backend from TestEnv.setUp; requests() lists the paths it has served, which the tests search
     * for expected calls.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.setUp();
    }

    /**
     * setup() runs the activity through create, start and resume, then the looper is drained so
     * work the screen posted while opening has run before any assertion.
     */
    private fwm2 start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), fwm2.class);
        fwm2 activity = Robolectric.buildActivity(fwm2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Finds the row by its label through indexOf on activity.items; a label missing from the list
     * gives -1, and the click then reaches no row. Idling afterwards runs whatever the click
     * posted to the main thread.
     */
    private static void tap(fwm2 activity, String item) {
        ListView list = activity.findViewById(R.id.lv_fun);
        int i = activity.items.indexOf(item);
        list.performItemClick(null, i, list.getItemIdAtPosition(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, 50 ms apart, about ten seconds in all. Each round idles the main
     * looper so callbacks posted from background threads can run. The final assert fails the test
     * if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void actionsRunFromTheList() throws Exception {
        // Stored before start so the screen reads them while it builds: the attribution value is
        // shown in tv_attr and becomes the path of the token request below.
        Prefs.put("attribution", "organic_attr");
        Prefs.put("referrerUrl", "utm_source=test");
        fwm2 activity = start();

        ListView list = activity.findViewById(R.id.lv_fun);
        assertEquals(Arrays.asList("Get token", "rate test", "logcat", "call out", "firebase event", "referrer",
                "set channel", "current channel", "build info", "fetch cloud"), activity.items);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("organic_attr", ((TextView) activity.findViewById(R.id.tv_attr)).getText().toString());
        // Opening the screen must leave the DEV flag set.
        assertTrue(Prefs.get("DEV", false));

        tap(activity, "Get token");
        // The token request finishes off the main thread, so the test polls until the server has
        // seen /organic_attr.
        await(() -> server.requests().contains("/organic_attr"));

        tap(activity, "rate test");
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate us", shadowOf(rate).getTitle().toString());

        tap(activity, "logcat");
        AlertDialog log = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(log.isShowing());
        assertEquals("Logcat", shadowOf(log).getTitle().toString());

        tap(activity, "call out");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        tap(activity, "firebase event");
        assertEquals("L_CLICK_3d_WP", ShadowLog.getLogsForTag("Analytics").get(0).msg);

        tap(activity, "referrer");
        assertEquals("utm_source=test", ShadowToast.getTextOfLatestToast());

        // The order matters: current channel toasts the value that set channel stored just before.
        tap(activity, "set channel");
        tap(activity, "current channel");
        assertEquals("210209_fwm_fb", ShadowToast.getTextOfLatestToast());

        tap(activity, "build info");
        // build info only has to leave the screen running.
        assertFalse(activity.isFinishing());

        tap(activity, "fetch cloud");
        // The fetch completes asynchronously and its result is read from the CloudSettings
        // singleton; the /cloud request shows the value came from the server.
        await(() -> "default".equals(CloudSettings.getInstance().getData().optString("channel")));
        assertTrue(server.requests().contains("/cloud"));
    }

    @Test
    public void failingRequestIsOnlyLogged() throws Exception {
        // Binding port 0 gets a free port from the OS, and closing the socket at once leaves
        // nothing listening there, so a connection to it fails with ConnectException.
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        // app.server sends the app's requests to that dead port.
        System.setProperty("app.server", "http://127.0.0.1:" + deadPort + "/");
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream oldErr = System.err;
        // Autoflush is on, so the printed stack trace reaches err at once, where the await below
        // looks for it.
        System.setErr(new PrintStream(err, true));
        // On a device an uncaught exception on the request thread would end the app.
        AtomicReference<Throwable> uncaught = new AtomicReference<>();
        Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.set(e));
        try {
            fwm2 activity = start();
            tap(activity, "Get token");
            await(() -> err.toString().contains("java.net.ConnectException"));
            // Gives any later throw on the request thread time to reach the handler before it is
            // checked.
            Thread.sleep(200);
            assertNull(uncaught.get());
            assertFalse(activity.isFinishing());
        } finally {
            System.setErr(oldErr);
            Thread.setDefaultUncaughtExceptionHandler(oldHandler);
        }
    }
}
