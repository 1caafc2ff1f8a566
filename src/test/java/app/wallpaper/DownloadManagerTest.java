package app.wallpaper;

import static app.wallpaper.DownloadStatusCodes.Status.*;
import static app.wallpaper.PreviewWallpaperActivityTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.FantasyApp;
import com.gartanor.fwm12;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import app.wallpaper.server.ContentServer;
import theme.fantasy.live.wallpaper.max.R;

/** Download status and events; the download dialog closed before completion. */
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
        waitUntil(() -> !list.isEmpty() && list.get(list.size() - 1).getStatus() == 3);
        DownloadEvent first = list.get(0), done = list.get(list.size() - 2);
        assertEquals(Arrays.asList(1, 0, 1, 100), Arrays.asList(first.getStatus(), first.getProgress(), done.getStatus(), done.getProgress()));
        assertEquals(COMPLETED, DownloadManager.getStatus(1012));

        // No refetch without force; nothing for an unknown id.
        int fetched = Collections.frequency(server.requests(), "/1012.jpg");
        list.clear();
        DownloadManager.start(1012);
        DownloadManager.start(999);
        idle(20);
        EventBus.getDefault().unregister(events);
        assertEquals(1, list.size());
        assertEquals(3, list.get(0).getStatus());
        assertEquals(fetched, Collections.frequency(server.requests(), "/1012.jpg"));
        assertEquals(UNKNOWN, DownloadManager.getStatus(999));
    }

    @Test
    public void closingTheDialogBeforeCompletionClosesTheScreen() throws Exception {
        TestEnv.setUp();
        fwm12 a = open(fwm12.class, new Intent().putExtra("EXTRA_WALLPAPER_ID", 1011L));
        a.findViewById(R.id.button_apply).performClick();
        View close = ShadowDialog.getLatestDialog().findViewById(R.id.tv_close_ad);
        assertFalse(close.isEnabled());
        FantasyApp.get().postMessage(R.id.msg_download_ad_wait); // what the dialog's 3 s timer posts
        assertTrue(close.isEnabled());
        close.performClick();
        assertTrue(a.isFinishing());
    }
}
