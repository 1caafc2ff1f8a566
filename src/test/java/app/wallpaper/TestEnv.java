/*
 * Prepares the shared environment that each test class calls from its set-up: one content server
 * for the whole JVM, the app.server property pointing at it, and the lifecycle-process provider.
 */
package app.wallpaper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;

import app.wallpaper.server.ContentServer;

/** Test set-up: the content-server stand-in on this machine, and lifecycle-process's initializer. */
public final class TestEnv {
    private static ContentServer server;

    /** Starts the server once, points the app at it (setting app.server) and starts lifecycle-process. */
    public static ContentServer setUp() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port. The static field keeps one server across
            // every test class.
            server = ContentServer.start(0);
        }
        System.setProperty("app.server", server.url());
        // Robolectric does not create the manifest's providers before an activity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        return server;
    }
}
