/*
 * Runs background work on a shared cached thread pool and posts each result back to the main
 * looper. onPostExecute therefore runs on the main thread after doInBackground returns.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task's doInBackground on a worker thread and hands the result to onPostExecute on the
 * main thread (AsyncTask-like).
 */
public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void execute(Task<T> task) {
        EXECUTOR.execute(() -> {
            // If doInBackground throws, nothing is posted and onPostExecute never runs.
            T result = task.doInBackground();
            MAIN.post(() -> task.onPostExecute(result));
        });
    }

    public abstract static class Task<T> {

        public abstract T doInBackground();

        public void onPostExecute(T result) {
        }
    }
}
