package app.wallpaper;

import android.content.Context;
import android.util.Log;

/** Event logging: writes to the log and remembers the last event (no network). */
public class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;

    private String lastEvent;

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logEvent(String event) {
        logEvent(event, false);
    }

    public void logEvent(String event, boolean immediate) {
        lastEvent = event;
        Log.i(TAG, event);
    }

    public String getLastEvent() {
        return lastEvent;
    }
}
