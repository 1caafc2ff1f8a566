/*
 * Binds a main-looper Handler to one owner activity. postMessage forwards the id straight to
 * AppContextHolder. postMessageDelayed runs on the main thread after the delay: it calls
 * owner.onDelayElapsed first, then posts the same id. clear drops every callback still pending on
 * this handler.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Looper;

/**
 * Type of BaseActivity.handler / messageHandler. Posts app messages on the bus like the app
 * object; a delayed message is also handed to the owner's onDelayElapsed. Pending delayed
 * messages are dropped when the owner is destroyed.
 */
public class MessageHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity owner;

    public MessageHandler(BaseActivity owner) {
        this.owner = owner;
    }

    public void postMessage(int id) {
        AppContextHolder.getInstance().postMessage(id);
    }

    public void postMessageDelayed(final int id, long delayMs) {
        handler.postDelayed(() -> {
            owner.onDelayElapsed(id);
            postMessage(id);
        }, delayMs);
    }

    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
