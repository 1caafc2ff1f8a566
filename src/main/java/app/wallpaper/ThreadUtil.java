/*
 * Each call holds the executor only briefly: the executor thread just posts the task to the main
 * looper, where the task itself runs.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs a task after the work already queued on an executor. The task itself runs on the main
 * thread, since the tasks given here update views.
 */
public class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Executor executor, Runnable task) {
        executor.execute(() -> MAIN.post(task));
    }
}
