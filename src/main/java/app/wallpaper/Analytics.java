/*
 * A shared singleton that writes each event name at info level under the Analytics tag. Neither
 * the context argument nor the immediate flag changes the output.
 */
package app.wallpaper;

import android.content.Context;
import android.util.Log;

/** Event logging: writes the event to the log (no network). EventReporter logs through it too. */
public class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String event) {
        Log.i(TAG, event);
    }

    /** immediate changes nothing here: every event is logged at once. */
    public void logEvent(String event, boolean immediate) {
        logEvent(event);
    }
}
