/*
 * Hosts the wallpaper grid. loadWallpapers wraps the given wallpapers into list items and copies
 * the displayable ones into visibleItems; once the view exists, it builds a three-column grid with
 * a WallpaperAdapter2 over that list. Taps come back from the adapter through selectWallpaper,
 * which records the id and opens the wallpaper screen. unlockWallpaper stores the current id in
 * saved preferences and marks it pending, and openPendingWallpaper later opens it once. The event
 * and status callbacks are empty.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FantasyApp;
import com.bumptech.glide.Glide;
import com.gartanor.fwm12;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import theme.fantasy.live.wallpaper.max.R;

public final class WallpaperListFragment extends BaseFragment {
    public WallpaperAdapter2 adapter;
    public final FantasyApp app = FantasyApp.get();
    /**
     * Every item built by addItems, before filtering.
     */
    public final ArrayList<ListItem> allItems = new ArrayList<>();
    /**
     * Id waiting to be opened after unlockWallpaper; 0 or less means none, and openWallpaper
     * prefers it over wallpaperId.
     */
    public long pendingUnlockId;
    /**
     * Holds the filtered items; the adapter is given this same list, so clearing it changes what
     * the adapter holds.
     */
    public final ArrayList<ListItem> visibleItems = new ArrayList<>();
    /**
     * The last id passed to selectWallpaper.
     */
    public long wallpaperId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_list;
    }

    /** Wallpapers loaded before the view existed are shown once it does. */
    @Override
    public void onViewReady(View view) {
        if (!this.visibleItems.isEmpty()) {
            setupRecyclerView();
        }
    }

    @Override
    public void onAdStateEvent(AdStateEvent adStateEvent) {
    }

    @Override
    public void onStatusChanged(int i, String str) {
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        Intrinsics.checkNotNullParameter(messageEvent, "p0");
    }

    /**
     * Wraps each wallpaper in a type-4 item. Each call replaces what allItems held.
     */
    public final void addItems(List<? extends Wallpaper> list) {
        this.allItems.clear();
        int lastIndex = list.size() - 1;
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                int nextIndex = i + 1;
                ListItem listItem = new ListItem();
                listItem.setType(4);
                listItem.setWallpaper(list.get(i));
                this.allItems.add(listItem);
                if (nextIndex > lastIndex) {
                    break;
                }
                i = nextIndex;
            }
        }
        for (int i = 1; i <= 5; i++) {
            new ListItem().setType(3);
        }
    }

    public final void setupRecyclerView() {
        // Three columns, matching the full-row span of 3 set by configureSpanSize.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.app, 3);
        // Each setup creates a fresh adapter with category 0, bound to the current activity.
        this.adapter = new WallpaperAdapter2(getLifecycleActivity(), 0, this);
        WallpaperAdapter2 newAdapter = this.adapter;
        if (newAdapter != null) {
            newAdapter.configureSpanSize(gridLayoutManager);
        }
        // getView is null before the view exists or after it is destroyed, and the cast would then
        // hit null, so callers check for a view first.
        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ViewIds.rv_show))).setLayoutManager(gridLayoutManager);
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.rv_show))).setAdapter(this.adapter);
        View view3 = getView();
        // A repeated setup replaces the earlier scroll listener instead of adding another.
        ((RecyclerView) (view3 != null ? view3.findViewById(ViewIds.rv_show) : null)).clearOnScrollListeners();
        ((RecyclerView) (view3 != null ? view3.findViewById(ViewIds.rv_show) : null)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // Pause image loading while the list scrolls, resume once it settles
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        FragmentActivity activity = getLifecycleActivity();
                        Intrinsics.checkNotNull(activity);
                        Glide.with(activity).resumeRequests();
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        FragmentActivity activity = getLifecycleActivity();
                        Intrinsics.checkNotNull(activity);
                        Glide.with(activity).pauseRequests();
                    }
                } catch (Exception e) {
                    // Failures here, such as checkNotNull throwing when no activity is attached,
                    // are printed and dropped so scrolling continues.
                    e.printStackTrace();
                }
            }
        });
        WallpaperAdapter2 adapter = this.adapter;
        if (adapter != null) {
            // Gives the adapter visibleItems itself, not a copy.
            adapter.updateItems(this.visibleItems);
        }
    }

    public final void openPendingWallpaper() {
        // pendingUnlockId is cleared before openWallpaper reads it, so the screen opens with
        // wallpaperId: after unlockWallpaper on id 42 this opens 42, and a second call does
        // nothing.
        if (this.pendingUnlockId > 0) {
            this.pendingUnlockId = 0;
            openWallpaper();
        }
    }

    public final void unlockWallpaper() {
        // The stored list gains the id on every call, so unlocking the same wallpaper twice stores
        // it twice.
        ArrayList unlockedIds = Prefs.get("UNLOCK_WALLPAPER_LIST", new ArrayList());
        unlockedIds.add(Long.valueOf(this.wallpaperId));
        Prefs.put("UNLOCK_WALLPAPER_LIST", unlockedIds);
        this.pendingUnlockId = this.wallpaperId;
    }

    /**
     * Called by the adapter when a non-double wallpaper is tapped.
     */
    public final void selectWallpaper(long id) {
        this.wallpaperId = id;
        openWallpaper();
    }

    public final void loadWallpapers(List<? extends Wallpaper> list) {
        Intrinsics.checkNotNullParameter(list, "wallpapers");
        addItems(list);
        // Copies type-4 and type-3 items from allItems, replacing what visibleItems held.
        collectVisibleItems();
        // Without a view yet, onViewReady sets the list up once the view exists.
        if (getView() == null) {
            return;
        }
        try {
            setupRecyclerView();
        } catch (Exception e) {
            // A setup failure is printed, and the fragment keeps running.
            e.printStackTrace();
        }
    }

    public final void collectVisibleItems() {
        this.visibleItems.clear();
        for (ListItem item : this.allItems) {
            if (item.getType() == 4 || item.getType() == 3) {
                this.visibleItems.add(item);
            }
        }
    }

    public final void openWallpaper() {
        // A pending id of 42 opens 42; with none pending, wallpaperId is sent instead. Without an
        // attached activity nothing starts.
        Intent intent = new Intent(getContext(), fwm12.class);
        long id = this.pendingUnlockId;
        if (id <= 0) {
            id = this.wallpaperId;
        }
        intent.putExtra("EXTRA_WALLPAPER_ID", id);
        Activity lifecycleActivity = getLifecycleActivity();
        if (lifecycleActivity != null) {
            lifecycleActivity.startActivity(intent);
        }
    }
}
