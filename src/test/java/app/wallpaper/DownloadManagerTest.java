/*
 * Tests DownloadManager against the local content server that TestEnv starts. Starting download
 * 1012 posts events through EventBus until one with status 3 arrives, after which its status is
 * COMPLETED. A second start without force posts one event and fetches nothing new, and an unknown
 * id stays UNKNOWN.
 */
package app.wallpaper;

import static app.wallpaper.DownloadStatusCodes.Status.*;
import static app.wallpaper.PreviewWallpaperActivityTest.*;
import static org.junit.Assert.*;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import app.wallpaper.server.ContentServer;

/** Download status and events. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    public static class Events {
        public final List<DownloadEvent> list = new ArrayList<>();

        @Subscribe
        public void on(DownloadEvent e) {
            if (e.getDownloadId() == 1012) list.add(e); // other tests' downloads may still post
        }
    }

    @Test
    public void statusAndEventsFollowTheDownload() throws Exception {
        ContentServer server = TestEnv.setUp();
        Events events = new Events();
        EventBus.getDefault().register(events);
        List<DownloadEvent> list = events.list;
        assertEquals(UNKNOWN, DownloadManager.getStatus(1012));
        DownloadManager.start(1012, true);
        assertEquals(RUNNING, DownloadManager.getStatus(1012));
        // waitUntil, from PreviewWallpaperActivityTest, waits until the last event carries status
        // 3.
        waitUntil(() -> !list.isEmpty() && list.get(list.size() - 1).getStatus() == 3);
        // The event before the final one is the last progress event, expected at status 1 with
        // progress 100.
        DownloadEvent first = list.get(0), done = list.get(list.size() - 2);
        assertEquals(Arrays.asList(1, 0, 1, 100), Arrays.asList(first.getStatus(), first.getProgress(), done.getStatus(), done.getProgress()));
        assertEquals(COMPLETED, DownloadManager.getStatus(1012));

        // No refetch without force; nothing for an unknown id.
        int fetched = Collections.frequency(server.requests(), "/1012.jpg");
        list.clear();
        DownloadManager.start(1012);
        DownloadManager.start(999);
        // idle(20) gives both starts time to post before the listener is removed.
        idle(20);
        EventBus.getDefault().unregister(events);
        assertEquals(1, list.size());
        assertEquals(3, list.get(0).getStatus());
        // The request count for the file is unchanged, so the second start reused the finished
        // download.
        assertEquals(fetched, Collections.frequency(server.requests(), "/1012.jpg"));
        assertEquals(UNKNOWN, DownloadManager.getStatus(999));
    }
}
