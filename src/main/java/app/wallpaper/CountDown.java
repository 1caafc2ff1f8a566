package app.wallpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Frame ticker: between start() and stop() it calls Listener.onRequested on the main thread fps
 * times a second.
 */
public class CountDown {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private final long intervalMs;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            listener.onRequested();
            handler.postDelayed(this, intervalMs);
        }
    };

    public CountDown(Context context, Listener listener, int fps) {
        this.listener = listener;
        this.intervalMs = 1000L / Math.max(1, fps);
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, intervalMs);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public interface Listener {
        void onRequested();
    }
}
