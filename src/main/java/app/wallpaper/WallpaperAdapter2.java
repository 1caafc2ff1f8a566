/*
 * Shows a grid of list items for the wallpaper list fragment and picks a row layout from each
 * item's type: ad, upgrade, footer or wallpaper. The fragment passes in its item list through
 * updateItems, which first unlocks wallpapers whose ids are among the app's favorites and then
 * redraws. Binding fills only wallpaper rows. A tap on one goes to onWallpaperClick, which either
 * starts the double wallpaper screen itself or calls back into the fragment's selectWallpaper.
 * configureSpanSize must be given the grid's layout manager so that full-width rows span its three
 * columns.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FantasyApp;
import com.bumptech.glide.Glide;
import com.gartanor.fwm3;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import theme.fantasy.live.wallpaper.max.R;

public final class WallpaperAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion companion = new Companion((EmptyHolder) null);
    public Activity activity;
    public long categoryId;
    public FantasyApp app;
    public final WallpaperListFragment fragment;
    /**
     * updateItems reassigns this field rather than copying into it, so it is the caller's own
     * list; getItemCount reads its size.
     */
    public ArrayList<ListItem> items;

    public WallpaperAdapter2(Activity activity, long categoryId, WallpaperListFragment fragment) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.activity = activity;
        this.categoryId = categoryId;
        this.fragment = fragment;
        // Taken from the app singleton; updateItems reads its favorite manager, and clicks log
        // through it.
        this.app = FantasyApp.get();
        this.items = new ArrayList<>();
    }

    public final ArrayList<ListItem> getItems() {
        return this.items;
    }

    public final void configureSpanSize(GridLayoutManager gridLayoutManager) {
        Intrinsics.checkNotNullParameter(gridLayoutManager, "gridLayoutManager");
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position equal to the list size and items of type 1 or 3 take the full width
                // of 3 spans; any other item takes 1, so three wallpapers share a row.
                return position == getItems().size() || 1 == getItems().get(position).getType()
                        || 3 == getItems().get(position).getType() ? 3 : 1;
            }
        });
    }

    /**
     * Stores data as the new list, then checks each type-4 item's wallpaper id against every
     * favorite id and clears the lock on a match; for example, favorites [7, 9] unlock the item
     * with wallpaper id 9. The work grows with items times ids.
     */
    public final void updateItems(ArrayList<ListItem> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        FavoriteManager favoriteManager = this.app.getFavoriteManager();
        // Without a favorite manager the ids are null, which is treated like an empty list: the
        // data is shown unchanged.
        ArrayList<Integer> ids = favoriteManager == null ? null : favoriteManager.getIds();
        this.items = data;
        if (ids == null || ids.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        int lastIndex = data.size() - 1;
        // Empty data leaves lastIndex at -1, so both loops are skipped.
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                int nextIndex = i + 1;
                int lastIdIndex = ids.size() - 1;
                if (lastIdIndex >= 0) {
                    int idIndex = 0;
                    while (true) {
                        int nextIdIndex = idIndex + 1;
                        if (data.get(i).getType() == 4) {
                            Integer favoriteId = ids.get(idIndex);
                            // The long id is narrowed to int before the compare, and null favorite
                            // ids never match.
                            int wallpaperId = (int) data.get(i).getWallpaper().getId();
                            if (favoriteId != null && favoriteId.intValue() == wallpaperId) {
                                data.get(i).getWallpaper().setLocked(false);
                            }
                        }
                        if (nextIdIndex > lastIdIndex) {
                            break;
                        }
                        idIndex = nextIdIndex;
                    }
                }
                if (nextIndex > lastIndex) {
                    break;
                }
                i = nextIndex;
            }
        }
        // One full refresh covers both the new list and the cleared locks.
        notifyDataSetChanged();
    }

    /**
     * Holds no state; the EmptyHolder constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(EmptyHolder marker) {
            this();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last item maps to view type 3, the footer layout.
        if (position == this.items.size()) {
            return 3;
        }
        // Item type 1 maps to view type 0 (ad), item type 3 to 4 (upgrade), and any other type to
        // 1 (wallpaper).
        return 1 == this.items.get(position).getType() ? 0 : 3 == this.items.get(position).getType() ? 4 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only wallpaper rows are bound; ad, upgrade and footer rows carry no wallpaper.
        if (!(holder instanceof WallpaperViewHolder)) {
            return;
        }
        Wallpaper wallpaper = this.items.get(position).getWallpaper();
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        // Glide ties the load to the activity and replaces any earlier request into the recycled
        // thumbnail view.
        Glide.with(this.activity).load(wallpaper.getThumbnailUrl()).into(wallpaperViewHolder.getThumbnail());
        // The trans image and lock icon are hidden on every bind, whatever the wallpaper's lock state.
        wallpaperViewHolder.getTransImage().setVisibility(View.GONE);
        wallpaperViewHolder.getLockIcon().setVisibility(View.GONE);
        // The listener captures this bind's wallpaper and position, which onWallpaperClick passes
        // on.
        wallpaperViewHolder.getLayoutMask().setOnClickListener(view -> onWallpaperClick(this, wallpaper, position, view));
        wallpaperViewHolder.getDownloadedIcon().setVisibility(wallpaper.isDownloaded() ? View.VISIBLE : View.GONE);
        // The title shows the numeric wallpaper id.
        wallpaperViewHolder.getTitle().setText(String.valueOf(wallpaper.getId()));
        wallpaperViewHolder.getTitle().setVisibility(View.VISIBLE);
        wallpaperViewHolder.getCollectIcon().setVisibility(wallpaper.isCollected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View type 0 inflates the ad row, 3 the footer, 4 the upgrade row, and any other value
        // the wallpaper row, matching getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.item_ad, parent, false)");
            return new AdViewHolder(view);
        } else if (viewType != 3) {
            if (viewType != 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.item_theme, parent, false)");
                return new WallpaperViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade, parent, false);
                return new UpgradeViewHolder(view);
            }
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.item_footer, parent, false)");
            return new FooterViewHolder(view);
        }
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public View root;
        /**
         * Field initializers run after super(view) has set itemView, so these lookups see the
         * inflated row.
         */
        public final View collectIcon = this.itemView.findViewById(R.id.iv_collect);
        public final View downloadedIcon = this.itemView.findViewById(R.id.iv_downloaded);
        public final View layoutMask = this.itemView.findViewById(R.id.layout_mask);
        public final View lockIcon = this.itemView.findViewById(R.id.iv_lock);
        public final ImageView thumbnail = ((ImageView) this.itemView.findViewById(R.id.iv_call_pic));
        public final TextView title = ((TextView) this.itemView.findViewById(R.id.tv_title));
        public final View transImage = this.itemView.findViewById(R.id.iv_trans_img);

        public WallpaperViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // checkNotNullExpressionValue throws when the layout lacks this id.
            View rootView = this.itemView.findViewById(R.id.root);
            Intrinsics.checkNotNullExpressionValue(rootView, "itemView.findViewById(R.id.root)");
            this.root = rootView;
        }

        public final ImageView getThumbnail() {
            return this.thumbnail;
        }

        public final View getCollectIcon() {
            return this.collectIcon;
        }

        public final View getDownloadedIcon() {
            return this.downloadedIcon;
        }

        public final View getLockIcon() {
            return this.lockIcon;
        }

        public final View getTransImage() {
            return this.transImage;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final View getLayoutMask() {
            return this.layoutMask;
        }
    }

    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;

        public AdViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View containerView = this.itemView.findViewById(R.id.layout_ad_container);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.layout_ad_container)");
            // The lookup result is cast to ViewGroup, so the container view must be one.
            this.container = (ViewGroup) containerView;
        }
    }

    public static final class UpgradeViewHolder extends RecyclerView.ViewHolder {
        public UpgradeViewHolder(View view) {
            super(view);
            // Only checks that the inflated view is non-null; this row has no bound data.
            Intrinsics.checkNotNull(view);
        }
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup root;

        public FooterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View rootView = this.itemView.findViewById(R.id.root);
            Intrinsics.checkNotNullExpressionValue(rootView, "itemView.findViewById(R.id.root)");
            // The root lookup is cast to ViewGroup, unlike the wallpaper row's plain View root.
            this.root = (ViewGroup) rootView;
        }
    }

    /**
     * Opens the double wallpaper screen for a double wallpaper (tab 0, its position in this list);
     * any other id goes to the fragment, which opens the wallpaper screen. Then logs the click.
     */
    public static final void onWallpaperClick(WallpaperAdapter2 adapter, Wallpaper wallpaper, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // A wallpaper not found in the repository is treated as a single one and goes to the
        // fragment.
        WallpaperItem item = WallpaperRepo.get().findById(wallpaper.getId());
        if (item != null && item.isDouble()) {
            adapter.activity.startActivity(new Intent(adapter.activity, fwm3.class)
                    .putExtra("EXTRA_KEY_WALLPAPER", wallpaper.getId())
                    .putExtra("EXTRA_KEY_TAB_INDEX", 0).putExtra("EXTRA_KEY_POSITION", position));
        } else {
            adapter.fragment.selectWallpaper(wallpaper.getId());
        }
        // Logged after either branch, once per tap.
        Analytics.getInstance(adapter.app).logEvent("L_CLICK_WP");
    }
}
