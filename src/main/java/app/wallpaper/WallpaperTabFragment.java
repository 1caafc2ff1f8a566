/*
 * Shows the 3D wallpaper tab as a grid. loadWallpapers wraps each wallpaper in a type-4 row in
 * items. insertAds copies those rows into filteredItems and adds ad rows for non-premium users
 * when the WP_3D_LIST ad is enabled. setupRecycler builds a new adapter that shows filteredItems
 * itself. Taps on a tile come back to openWallpaper, which starts one of two activities depending
 * on whether the wallpaper is built in.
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
import com.gartanor.fwm9;
import com.gartanor.fwm8;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import theme.fantasy.live.wallpaper.max.R;

public final class WallpaperTabFragment extends BaseFragment {
    public final FantasyApp app;
    public WallpaperAdapter adapter;
    /**
     * Every wallpaper row from the last load, without ads.
     */
    public final ArrayList<ListItem> items;
    /**
     * The rows actually shown: those from items plus any ad rows. The adapter holds this same list
     * object.
     */
    public final ArrayList<ListItem> filteredItems;

    public WallpaperTabFragment() {
        app = FantasyApp.get();
        items = new ArrayList<>();
        filteredItems = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_list;
    }

    /** Wallpapers loaded before the view existed are shown once it does. */
    @Override
    public void onViewReady(View view) {
        if (!filteredItems.isEmpty()) {
            setupRecycler();
        }
    }

    @Override
    public void onAdStateEvent(AdStateEvent event) {

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Only checks that the event is non-null; messages are otherwise ignored.
        Intrinsics.checkNotNullParameter(event, "p0");
    }

    @Override
    public void onStatusChanged(int status, String message) {

    }

    /**
     * Rebinds position 3, where insertAds places the first ad.
     */
    public final void refreshAdapter() {
        WallpaperAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(3);
        }
    }

    public final void addWallpapers(List<? extends Wallpaper> list) {
        // Each call replaces what items held.
        items.clear();
        int index = 0;
        int lastIndex = list.size() - 1;
        if (lastIndex >= 0) {
            while (true) {
                int nextIndex = index + 1;
                ListItem item = new ListItem();
                // Type 4 marks a wallpaper row for the adapter.
                item.setType(4);
                item.setWallpaper(list.get(index));

                items.add(item);
                if (nextIndex > lastIndex) {
                    break;
                }
                index = nextIndex;
            }
        }
        int upgradeIndex = 1;
        do {
            int nextUpgradeIndex = upgradeIndex + 1;
            new ListItem().setType(3);
            if (nextUpgradeIndex > 5) {
                return;
            } else {
                upgradeIndex = nextUpgradeIndex;
            }
        } while (upgradeIndex <= 5);
        return;
    }

    public final void removeAdItem() {
        WallpaperAdapter wallpaperAdapter = adapter;
        if (wallpaperAdapter != null) {
            wallpaperAdapter.removeAdItem();
        }
    }

    /**
     * Rebuilds the displayed list from items. When no ads are wanted, the copy stays free of ads.
     */
    public final void insertAds() {
        filteredItems.clear();
        Iterator<ListItem> it = items.iterator();

        while (it.hasNext()) {
            ListItem item = it.next();

            // Only wallpaper and upgrade rows are copied, replacing what filteredItems held.
            if (!(item.getType() == 4 || item.getType() == 3)) {
                continue;
            }
            filteredItems.add(item);
        }
        if (FantasyApp.get().isPremium() || !AdScene.WP_3D_LIST.getAd().isEnabled()) {
            return;
        }
        ArrayList adPositions = new ArrayList();

        int index = 1;
        while (true) {
            int nextIndex = index + 1;
            // Positions are 16 * index + 3, that is 19, 35, 51, 67 and 83. These leave 15
            // wallpapers between ads after the one at 3.
            int position = index * 15 + 3 + index;
            adPositions.add(Integer.valueOf(position));
            if (nextIndex > 5) {
                // The first ad needs three rows before it; a shorter list gets no ads.
                if (filteredItems.size() < 3) {
                    return;
                }
                ListItem firstAd = new ListItem();
                firstAd.setType(1);
                filteredItems.add(3, firstAd);
                int i = 0;
                int lastAdIndex = adPositions.size() - 1;
                if (lastAdIndex >= 0) {
                    while (true) {
                        int nextAdIndex = i + 1;
                        Object value = adPositions.get(i);
                        Intrinsics.checkNotNullExpressionValue(value, "adRaw[i]");
                        int insertPos = ((Number) value).intValue();

                        // Each ad needs at least five rows at or after its position, and positions
                        // count rows already shifted by earlier ads. With 30 wallpapers the list
                        // holds 31 rows after the first ad, so 19 fits (19 ≤ 26) and 35 does not
                        // (35 > 27), and ads land at 3 and 19. Later positions are larger, so the
                        // loop stops at the first one that does not fit.
                        if (insertPos > filteredItems.size() - 5) {
                            return;
                        }
                        ListItem adItem = new ListItem();
                        adItem.setType(1);

                        filteredItems.add(insertPos, adItem);
                        if (nextAdIndex > lastAdIndex) {
                            return;
                        } else {
                            i = nextAdIndex;
                        }
                    }
                }
                return;
            } else {
                index = nextIndex;
            }
        }
    }

    /**
     * Each call replaces the adapter with a new one on a fresh 3-column grid, and the list is
     * handed over last.
     */
    public final void setupRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(app, 3);
        // Intrinsics.checkNotNull throws if the fragment has no activity.
        FragmentActivity activity = getLifecycleActivity();
        Intrinsics.checkNotNull(activity);
        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(activity, 0, this);
        this.adapter = wallpaperAdapter;
        if (wallpaperAdapter != null) {
            wallpaperAdapter.setupSpanSize(gridLayoutManager);
        }

        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ViewIds.rv_show))).setLayoutManager(gridLayoutManager);
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.rv_show))).setAdapter(this.adapter);
        View view3 = getView();
        // A repeated setup replaces the earlier scroll listener instead of adding another.
        ((RecyclerView) (view3 == null ? null : view3.findViewById(ViewIds.rv_show))).clearOnScrollListeners();
        ((RecyclerView) (view3 == null ? null : view3.findViewById(ViewIds.rv_show))).addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading resumes when the list is idle (state 0) and pauses while it is dragged or
                // settling (states 1 and 2).
                switch (newState) {
                    case 0:
                        try {
                            FragmentActivity activity = getLifecycleActivity();
                            Intrinsics.checkNotNull(activity);
                            Glide.with(activity).resumeRequests();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    case 1:
                    case 2:
                        try {
                            FragmentActivity activity2 = getLifecycleActivity();
                            Intrinsics.checkNotNull(activity2);
                            Glide.with(activity2).pauseRequests();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    default:
                        return;
                }
            }
        });

        WallpaperAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setItems(this.filteredItems);
        }
    }

    /**
     * A built-in wallpaper starts fwm8 with no extras; any other wallpaper starts fwm9 with the
     * wallpaper under EXTRA_KEY_WALLPAPER. Nothing starts when the fragment has no activity.
     */
    public final void openWallpaper(Wallpaper wallpaper) {
        Intrinsics.checkNotNullParameter(wallpaper, "wallpaper");

        if (wallpaper.isBuiltIn()) {
            Intent intent = new Intent(getContext(), fwm8.class);
            Activity activity = getLifecycleActivity();
            if (activity != null) {
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getContext(), fwm9.class);
            intent.putExtra("EXTRA_KEY_WALLPAPER", wallpaper);
            Activity activity2 = getLifecycleActivity();
            if (activity2 != null) {
                activity2.startActivity(intent);
            }
        }
    }

    /**
     * The order matters: insertAds reads items, and setupRecycler hands the result to the adapter.
     * Without a view yet, onViewReady sets the list up once the view exists.
     */
    public final void loadWallpapers(List<? extends Wallpaper> list) {
        Intrinsics.checkNotNullParameter(list, "wallpapers");
        addWallpapers(list);
        insertAds();
        if (getView() == null) {
            return;
        }
        // A failure while setting up the list is printed, and loading ends without throwing.
        try {
            setupRecycler();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
