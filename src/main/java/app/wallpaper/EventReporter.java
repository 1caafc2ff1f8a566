package app.wallpaper;

import android.content.Context;
import android.util.Log;

/** Event reporting: writes the event to the log (no network). */
public class EventReporter {
    private static final String TAG = "EventReporter";
    private static EventReporter instance;

    public static synchronized EventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void report(String event) {
        Log.i(TAG, event);
    }
}
