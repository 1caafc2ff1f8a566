package app.wallpaper;

import android.content.Context;
import android.util.Log;

/** Event reporting: writes to the log and remembers the last event (no network). */
public class EventReporter {
    private static final String TAG = "EventReporter";
    private static EventReporter instance;

    private String lastEvent;

    public static synchronized EventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void report(String event) {
        lastEvent = event;
        Log.i(TAG, event);
    }

    public String getLastEvent() {
        return lastEvent;
    }
}
