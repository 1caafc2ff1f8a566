/*
 * Exercises the main screen fwm4 against the catalogue served by TestEnv's ContentServer. It
 * covers the wallpaper, live and settings tabs, the drawer entries and their dialogs, ad and
 * upgrade rows, favourites, reward unlocks and the subscribed state. The helpers share the
 * activity in field a: start builds it, idles the looper and discards intents started during
 * launch, so each later next() sees only what the test's own action started. grid reads a tab's
 * RecyclerView from a.fragments by index: 0 for wallpapers, 1 for live wallpapers. The ad-row and
 * favourite tests at the end work without the main activity.
 */
package app.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.FantasyApp;
import com.gartanor.*;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

import app.wallpaper.server.ContentServer;
import theme.fantasy.live.wallpaper.max.R;

/** The main screen fwm4, the catalogue it loads and its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ContentServer server;
    /**
     * Replaced on every start(), so after a second start it holds the newer instance.
     */
    private fwm4 a;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.setUp();
    }

    private void start() {
        a = Robolectric.buildActivity(fwm4.class).setup().get();
        idle();
        // Drains every intent queued while the activity opened, so next() later returns only
        // intents caused by the test's clicks.
        while (next() != null) {
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private RecyclerView grid(int tab) {
        // Requires the tab's fragment view to exist already; rv_show is the grid inside it.
        return a.fragments.get(tab).getView().findViewById(R.id.rv_show);
    }

    private Intent tap(int tab, int position) {
        // Clicks the layout_mask view of the tile at that child position and returns the intent it
        // started, or null if none.
        grid(tab).getChildAt(position).findViewById(R.id.layout_mask).performClick();
        return next();
    }

    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static String title(Dialog d) {
        return shadowOf(d).getTitle().toString();
    }

    private static TextView tabTitle(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title);
    }

    @Test
    public void catalogueFillsTheThreeTabs() {
        start();
        // The catalogue gives 12 rows on the wallpaper tab and 27 on the live tab; the settings
        // list has four entries, starting with version and contact.
        assertEquals(12, grid(0).getAdapter().getItemCount());
        assertEquals(25 + 2, grid(1).getAdapter().getItemCount());
        Adapter settings = ((ListView) a.fragments.get(2).getView()).getAdapter();
        assertEquals(4, settings.getCount());
        assertEquals("version: 1.0", settings.getItem(0));
        assertEquals("contact: feedback@example.com", settings.getItem(1));

        // a second load replaces the tabs' rows instead of adding them again
        a.onSuccess(new AdLoadedEvent(0));
        idle();
        assertEquals(12, grid(0).getAdapter().getItemCount());
        assertEquals(25 + 2, grid(1).getAdapter().getItemCount());
    }

    /** Wallpapers loaded before a tab's view exists show once it does, however few they are. */
    @Test
    public void wallpapersLoadedBeforeTheViewShowOnceItExists() {
        start();
        AppState state = FantasyApp.get().getDataManager().getState();
        WallpaperListFragment list = new WallpaperListFragment();
        // Both fragments get their data before they are attached, so loadWallpapers runs while
        // they have no view. commitNow attaches them synchronously, and the adapter counts show
        // the rows were kept and bound once the views exist. Only two live wallpapers are passed,
        // fewer than the first ad position of 3.
        list.loadWallpapers(state.getWallpapers());
        WallpaperTabFragment live = new WallpaperTabFragment();
        live.loadWallpapers(state.getLiveWallpapers().subList(0, 2));
        a.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, list).add(android.R.id.content, live).commitNow();
        assertEquals(12, ((RecyclerView) list.getView().findViewById(R.id.rv_show)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) live.getView().findViewById(R.id.rv_show)).getAdapter().getItemCount());
    }

    /** Ad and upgrade rows carry no wallpaper, and both adapters bind them without one. */
    @Test
    public void adAndUpgradeRowsBind() throws Exception {
        start();
        ArrayList<ListItem> rows = rows();
        rows.add(new ListItem());
        rows.get(3).setType(3); // an upgrade row
        WallpaperAdapter2 list = new WallpaperAdapter2(a, 0, (WallpaperListFragment) a.fragments.get(0));
        list.updateItems(rows);
        // The test has no asserts: creating and binding every row, including the ad and upgrade
        // rows, must simply not throw.
        bindAll(list, grid(0));
        rows.remove(0); // the live tab's own ad row holds the shared list ad
        WallpaperAdapter live = new WallpaperAdapter(a, 0, (WallpaperTabFragment) a.fragments.get(1));
        live.setItems(rows);
        bindAll(live, grid(1));
    }

    /**
     * For each position, makes a holder of that position's own view type under the given grid and
     * binds it; the views are never attached or shown.
     */
    private static void bindAll(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView parent) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.bindViewHolder(adapter.createViewHolder(parent, adapter.getItemViewType(i)), i);
        }
    }

    @Test
    public void drawerEntriesAndDialogs() {
        start();
        click(R.id.iv_menu);
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // Each round draws the window into an offscreen 320 by 480 canvas and advances the looper
        // clock by 20 ms. Thirty rounds give 600 ms, enough for the slide to finish so that
        // isDrawerOpen is true.
        for (int i = 0; i < 30; i++) { // frames run the drawer's slide
            a.getWindow().getDecorView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START));

        click(R.id.tv_feed_back);
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        shadowOf(a.getApplication()).checkActivities(true); // no mail app: no crash
        // With activity checking on, Robolectric throws when no app can handle a started intent;
        // this second tap passing shows the screen copes with having no mail app.
        click(R.id.tv_feed_back);

        click(R.id.tv_about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.about), title(about));
        assertTrue(shadowOf(about).getMessage().toString().endsWith("\nVersion 1.0"));
        // The about dialog's negative button leads to PolicyActivity, and the upgrade dialog's
        // positive button leads to TermActivity.
        about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertOpens(PolicyActivity.class, next());

        click(R.id.iv_upgrade);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Upgrade to Pro", title(upgrade));
        upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertOpens(TermActivity.class, next());

        // Without the permission, the lock screen entry shows a dialog. After
        // DeviceCompat.LOCK_SCREEN_PERMISSION is granted, a second tap shows none, so the
        // shown-dialog count stays the same.
        click(R.id.layout_lock_screen);
        assertEquals(a.getString(R.string.lock_screen), title(ShadowAlertDialog.getLatestAlertDialog()));
        shadowOf(a.getApplication()).grantPermissions(DeviceCompat.LOCK_SCREEN_PERMISSION);
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(R.id.layout_lock_screen);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void tabsTriggerAndBanner() {
        start();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        tabs.getTabAt(0).view.performClick();
        idle();
        assertEquals(0, a.viewPager.getCurrentItem());
        // The selected tab's title takes app_primary_color, and the others take tab_item_normal.
        assertEquals(a.getColor(R.color.app_primary_color), tabTitle(tabs, 0).getCurrentTextColor());
        assertEquals(a.getColor(R.color.tab_item_normal), tabTitle(tabs, 1).getCurrentTextColor());
        assertEquals(a.getString(R.string.tab_settings), tabTitle(tabs, 2).getText().toString());

        click(R.id.iv_trigger);
        assertEquals(View.GONE, shown(R.id.v_trigger_dot));
        assertOpens(fwm10.class, next());

        // A user without a subscription gets one banner view; liveTabAndProState expects none once
        // subscribed.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.layout_ad_banner_container)).getChildCount());
    }

    @Test
    public void welcomeShowsOncePerActivity() {
        start();
        // The count stays at one after onContentReady is called on top of start. A fresh activity
        // then adds exactly one more, so the welcome dialog appears once per activity instance.
        a.onContentReady();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        start();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void testEntryOnlyInTestMode() {
        start();
        // In normal mode the entry is hidden, and a click on it starts nothing.
        assertEquals(View.GONE, shown(R.id.tv_test));
        click(R.id.tv_test);
        assertNull(next());

        // Posting the develop-mode message turns test mode on. An activity built afterwards shows
        // tv_test, and tv_test opens fwm2.
        FantasyApp.get().postMessage(R.id.msg_caller_develop_mode_enable);
        start();
        assertEquals(View.VISIBLE, shown(R.id.tv_test));
        click(R.id.tv_test);
        assertOpens(fwm2.class, next());
    }

    @Test
    public void wallpaperTab() throws Exception {
        // Marking 1001 as a favourite before start makes its tile show iv_collect, while the next
        // tile's stays hidden.
        new FavoriteManager().toggle(1001);
        start();
        View tile = grid(0).getChildAt(0);
        assertEquals("1001", ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, tile.findViewById(R.id.iv_collect).getVisibility());
        assertEquals(View.GONE, grid(0).getChildAt(1).findViewById(R.id.iv_collect).getVisibility());
        assertEquals(View.GONE, tile.findViewById(R.id.iv_downloaded).getVisibility());
        // Thumbnails load on background threads, so the test polls for up to about ten seconds
        // until the thumbnail request arrives.
        for (int i = 0; i < 200 && !server.requests().contains("/1001_thumb.jpg"); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(server.requests().contains("/1001_thumb.jpg"));

        Intent open = tap(0, 1);
        assertOpens(fwm12.class, open);
        assertEquals(1002L, open.getLongExtra("EXTRA_WALLPAPER_ID", 0));
        assertTrue(WallpaperRepo.get().findById(1002).isLocked());
        // The reward message goes first and the close message second, both for the unlock scene.
        // After both, wallpaper 1002 is unlocked and its detail screen is opened again with the
        // same id.
        AppContextHolder.post(new AdEvent(R.id.msg_ad_unlock_reward, AdScene.UNLOCK_WALLPAPER.getKey()));
        AppContextHolder.post(new AdEvent(R.id.msg_ad_unlock_close, AdScene.UNLOCK_WALLPAPER.getKey()));
        idle();
        assertFalse(WallpaperRepo.get().findById(1002).isLocked());
        assertEquals(1002L, next().getLongExtra("EXTRA_WALLPAPER_ID", 0));
    }

    @Test
    public void liveTabAndProState() {
        start();
        assertEquals(0, grid(1).getAdapter().getItemViewType(3));
        assertOpens(fwm8.class, tap(1, 0));
        Intent detail = tap(1, 1);
        assertOpens(fwm9.class, detail);
        assertEquals(2001L, ((Wallpaper) detail.getSerializableExtra("EXTRA_KEY_WALLPAPER")).getId());

        // setSubscribed changes the stored state, and the message makes the screen react: the live
        // tab loses one row, upgrade and trigger are hidden and the banner is removed.
        FantasyApp.get().setSubscribed(true);
        FantasyApp.get().postMessage(R.id.msg_app_subscription_on);
        idle();
        assertEquals(25 + 1, grid(1).getAdapter().getItemCount());
        assertEquals(View.GONE, shown(R.id.iv_upgrade));
        assertEquals(View.GONE, shown(R.id.layout_trigger));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.layout_ad_banner_container)).getChildCount());
    }

    /** Ad rows: first at 3, then at 16i+3 while at least five rows follow; none for premium users. */
    @Test
    public void adRowPositions() {
        // Worked example: before position 35 there are 33 wallpapers and 2 ad rows. With 37
        // wallpapers only 4 would follow position 35, so there is no third ad row; with 38, five
        // follow and it is added.
        assertEquals(List.of(3, 19), adRows(37));
        assertEquals(List.of(3, 19, 35), adRows(38));
        FantasyApp.get().setSubscribed(true);
        assertEquals(List.of(), adRows(38));
    }

    private static List<Integer> adRows(int wallpapers) {
        WallpaperTabFragment f = new WallpaperTabFragment();
        // nCopies repeats one Wallpaper instance, which is enough because only the row types are
        // counted.
        f.loadWallpapers(Collections.nCopies(wallpapers, new Wallpaper()));
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < f.filteredItems.size(); i++) {
            // Type 1 marks an ad row, as in rows() below.
            if (f.filteredItems.get(i).getType() == 1) {
                rows.add(i);
            }
        }
        return rows;
    }

    /** Both adapters unlock the wallpaper rows whose id is a favourite, and only those. */
    @Test
    public void favouritesUnlockInBothAdapters() throws Exception {
        new FavoriteManager().toggle(2001);
        // A bare Activity that is never created is enough here, because only the unlock pass run
        // by setItems and updateItems is checked.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        ArrayList<ListItem> rows = rows();
        new WallpaperAdapter(host, 0, new WallpaperTabFragment()).setItems(rows);
        assertFalse(rows.get(1).getWallpaper().isLocked());
        assertTrue(rows.get(2).getWallpaper().isLocked());
        rows = rows();
        new WallpaperAdapter2(host, 0, new WallpaperListFragment()).updateItems(rows);
        assertFalse(rows.get(1).getWallpaper().isLocked());
        assertTrue(rows.get(2).getWallpaper().isLocked());
    }

    /**
     * Builds a fresh list on each call: one ad row, then type 4 rows for wallpapers 2001 and 2002,
     * both locked. Each check therefore starts from locked wallpapers that the adapter may change.
     */
    private static ArrayList<ListItem> rows() throws Exception {
        ArrayList<ListItem> rows = new ArrayList<>();
        rows.add(new ListItem());
        rows.get(0).setType(1); // an ad row
        // org.json accepts the unquoted keys in this literal.
        for (Wallpaper w : Wallpaper.parseList(new JSONArray("[{id:2001,locked:true},{id:2002,locked:true}]"))) {
            rows.add(new ListItem());
            rows.get(rows.size() - 1).setType(4);
            rows.get(rows.size() - 1).setWallpaper(w);
        }
        return rows;
    }
}
