/*
 * Hands out one shared instance whatever context is passed. Each event name is forwarded to
 * Analytics with the context held by AppContextHolder.
 */
package app.wallpaper;

import android.content.Context;

/** Event reporting, FunctionListActivity's name for it: logs through Analytics. */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(String event) {
        Analytics.getInstance(AppContextHolder.getInstance()).logEvent(event);
    }
}
