/*
 * A single-method callback taking the context, the ad helper and the event parameters.
 */
package app.wallpaper;

import android.content.Context;

/**
 * Callback for an ad-helper event; BaseCallbacks is the do-nothing base.
 */
public interface Listener {
    void onEvent(Context context, AdHelper adHelper, EventParams params);
}
