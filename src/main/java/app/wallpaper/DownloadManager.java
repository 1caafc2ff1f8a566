/*
 * Runs one background thread per wallpaper id, tracked in the shared RUNNING set. The thread
 * fetches each URL and file pair from targets in insertion order and reports through post on the
 * main looper. getStatus and start both rebuild the target map from WallpaperRepo on every call.
 * What counts as stored therefore follows the repo and cache directory at that moment.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a catalogue wallpaper's files from the content server (AppSettings.serverUrl()) on a
 * background thread into WallpaperStorage's cache directory "<dir>" (see Storage):
 * - a "wallpapers" entry: "<id>.jpg" to "<dir><id>", and for a double one also "<id>_1.jpg" /
 *   "<id>_2.jpg" to "<dir><id>_1" / "<dir><id>_2";
 * - a "live" 3D entry: "<id>_<n>.jpg", n = 1..frameCount, to "<dir><id>_<n>".
 * Each file is written to "<file>.part" and renamed when complete. Progress is posted on the main
 * thread as DownloadEvent status 1 (0..100), completion as status 3; a failed download is logged
 * and posts nothing more.
 */
public class DownloadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Ids with a live download thread; it is concurrent because start adds from the caller's
     * thread and run removes from the worker thread.
     */
    private static final Set<Long> RUNNING = ConcurrentHashMap.newKeySet();

    /** RUNNING while downloading, COMPLETED once every file is stored, UNKNOWN otherwise. */
    public static DownloadStatusCodes.Status getStatus(long id) {
        if (RUNNING.contains(id)) {
            return DownloadStatusCodes.Status.RUNNING;
        }
        return allStored(targets(id)) ? DownloadStatusCodes.Status.COMPLETED : DownloadStatusCodes.Status.UNKNOWN;
    }

    /** Whether the id has files and every one is stored. */
    private static boolean allStored(Map<String, File> targets) {
        // An id with no targets (unknown or built-in) never counts as complete, so getStatus
        // reports UNKNOWN for it rather than COMPLETED.
        if (targets.isEmpty()) {
            return false;
        }
        for (File file : targets.values()) {
            if (!file.exists()) {
                return false;
            }
        }
        return true;
    }

    public static void start(long id) {
        start(id, false);
    }

    public static void download(long id, boolean force) {
        start(id, force);
    }

    /**
     * Starts the download unless one runs for this id. Without force, stored files are not fetched
     * again: completion is posted at once.
     */
    public static void start(final long id, boolean force) {
        // A second call while a thread already runs for this id does nothing, not even a progress
        // post.
        if (RUNNING.contains(id)) {
            return;
        }
        final Map<String, File> targets = targets(id);
        if (targets.isEmpty()) {
            return;
        }
        // Without force, files that are all present short-circuit to a completion event with
        // progress 100, and no thread is started.
        if (!force && allStored(targets)) {
            post(id, 3, 100);
            return;
        }
        // Added before the thread starts, so a getStatus right after start already sees RUNNING.
        RUNNING.add(id);
        new Thread(() -> run(id, targets), "download-" + id).start();
    }

    private static void run(long id, Map<String, File> targets) {
        try {
            // A 0% running event comes first, so listeners see the download begin before any bytes
            // arrive.
            post(id, 1, 0);
            int index = 0;
            for (Map.Entry<String, File> target : targets.entrySet()) {
                fetch(id, target.getKey(), target.getValue(), index, targets.size());
                index++;
            }
            // Removed before the completion post, so a listener that calls getStatus on that event
            // sees COMPLETED, not RUNNING.
            RUNNING.remove(id);
            post(id, 3, 100);
        } catch (IOException e) {
            // A failure in any file stops the loop. Files already fetched stay in place; the
            // failing file's .part was deleted in fetch.
            RUNNING.remove(id);
            e.printStackTrace();
        }
    }

    private static void fetch(long id, String url, File file, int index, int count) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        // Written beside the target, so an interrupted download never leaves a partial file under
        // the final name that allStored checks.
        File part = new File(file.getPath() + ".part");
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx response or a missing body fails the whole download through the catch
            // below.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long length = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // Each file gets an equal share of the overall progress. With 3 files, half of
                    // the second (index 1) gives (100 + 50) / 3 = 50. An unknown length
                    // (contentLength -1) counts as 0 within the file.
                    int inFile = length > 0 ? (int) (done * 100 / length) : 0;
                    int progress = (index * 100 + inFile) / count;
                    // Only changed percentages are posted, so a download sends at most one event
                    // per whole percent.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        post(id, 1, progress);
                    }
                }
            }
        } catch (IOException e) {
            // Drops the partial file on any HTTP, read or write failure, then rethrows to run.
            part.delete();
            throw e;
        }
        if (file.exists()) {
            file.delete();
        }
        // A failed rename reports the download as failed even though all the bytes were fetched.
        if (!part.renameTo(file)) {
            throw new IOException("cannot store " + file);
        }
    }

    /** The files of a wallpaper, by URL (empty for an unknown id or the built-in one). */
    private static Map<String, File> targets(long id) {
        // LinkedHashMap keeps the fetch order and so the progress shares. Because URLs are the
        // keys, two equal URLs collapse into one entry.
        Map<String, File> targets = new LinkedHashMap<>();
        String base = AppSettings.serverUrl();
        String dir = WallpaperStorage.getCacheDirectory();
        WallpaperRepo repo = WallpaperRepo.get();
        WallpaperItem item = repo.findById(id);
        if (item != null) {
            // The main image always comes from the server URL. The double pair uses the item's own
            // home and lock URLs, stored as _1 and _2.
            targets.put(base + id + ".jpg", new File(dir + id));
            if (item.isDouble()) {
                targets.put(item.getHomeImage(), new File(dir + id + "_1"));
                targets.put(item.getLockImage(), new File(dir + id + "_2"));
            }
            return targets;
        }
        // Checked only when the id is no catalogue item; a live entry with a frame count of 0
        // gives an empty map.
        Wallpaper live = repo.findLive(id);
        if (live != null) {
            for (int n = 1; n <= live.getFrameCount(); n++) {
                targets.put(base + id + "_" + n + ".jpg", new File(dir + id + "_" + n));
            }
        }
        return targets;
    }

    private static void post(long id, int status, int progress) {
        // Posted through the main looper, so the event is always delivered from the main thread
        // whichever thread called post; posts queue in call order.
        new Handler(Looper.getMainLooper()).post(() ->
                org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadEvent(id, status, progress)));
    }
}
