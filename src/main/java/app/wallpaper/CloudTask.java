/*
 * Runs one asynchronous GET on a shared OkHttpClient. OkHttp answers on its own thread, and every
 * outcome is handed to the main looper before the callback sees it. A good body replaces the
 * CloudSettings data whole. A failed call, a non-2xx code, a missing body or unparsable JSON
 * leaves the old data in place and reports onError.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the cloud settings JSON with an HTTP GET to AppSettings.serverUrl() + "cloud" and stores it
 * in CloudSettings. The callback hears, on the main thread, onStatus(httpCode, url) on success or
 * onError(message) on failure.
 */
public class CloudTask {
    /**
     * One client serves all tasks, so they share OkHttp's connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final CloudSettings settings;
    private final ActivityCallback<?> callback;

    public CloudTask(CloudSettings settings, ActivityCallback<?> callback) {
        this.settings = settings;
        this.callback = callback;
    }

    /** Always fetches (the only caller forces a fetch). */
    public void fetch(boolean force) {
        final String url = AppSettings.serverUrl() + "cloud";
        Request request = new Request.Builder().url(url).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null on.
                onMain(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early error
                // return.
                try (ResponseBody body = response.body()) {
                    final int code = response.code();
                    if (!response.isSuccessful() || body == null) {
                        onMain(() -> callback.onError("HTTP " + code));
                        return;
                    }
                    // The settings are replaced on the OkHttp thread, before the success callback
                    // is posted.
                    settings.update(new JSONObject(body.string()));
                    onMain(() -> callback.onStatus(code, url));
                } catch (Exception e) {
                    onMain(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
