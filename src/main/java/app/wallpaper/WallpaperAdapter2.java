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

/**
 * View types map as follows: item type 1 becomes 0 (ad row), item type 3 becomes 4 (upgrade row),
 * a position equal to the list size becomes 3 (footer), and everything else becomes 1 (wallpaper).
 */
public final class WallpaperAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion companion = new Companion((EmptyHolder) null);
    public Activity activity;
    public long categoryId;
    public FantasyApp app;
    public final WallpaperListFragment fragment;
    public ArrayList<ListItem> items;

    public WallpaperAdapter2(Activity activity2, long categoryId, WallpaperListFragment wallpaperListFragment) {
        Intrinsics.checkNotNullParameter(activity2, "activity");
        Intrinsics.checkNotNullParameter(wallpaperListFragment, "fragment");
        this.activity = activity2;
        this.categoryId = categoryId;
        this.fragment = wallpaperListFragment;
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
                // Rows that span 3 cells fill a whole row of the 3-column grid the fragment
                // creates. The size check comes first, so position == size never indexes past the
                // end.
                return position == getItems().size() || 1 == getItems().get(position).getType()
                        || 3 == getItems().get(position).getType() ? 3 : 1;
            }
        });
    }

    /**
     * Stores the caller's list itself rather than a copy, then unlocks each type-4 wallpaper whose
     * id is in the favourites list. The scan is skipped when settings or ids are null or empty,
     * and the view is refreshed either way.
     */
    public final void updateItems(ArrayList<ListItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "data");
        FavoriteManager settings = this.app.getSettings();
        ArrayList<Integer> ids = settings == null ? null : settings.getIds();
        this.items = arrayList;
        if (ids == null || ids.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        // This is the last index. An empty list gives -1 and skips the loop.
        int size = arrayList.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                int size2 = ids.size() - 1;
                if (size2 >= 0) {
                    int i3 = 0;
                    while (true) {
                        int i4 = i3 + 1;
                        if (arrayList.get(i).getType() == 4) {
                            Integer num = ids.get(i3);
                            // The long id is narrowed to int before comparing, so ids beyond the
                            // int range compare by their low 32 bits.
                            int wallpaperId = (int) arrayList.get(i).getWallpaper().getId();
                            if (num != null && num.intValue() == wallpaperId) {
                                arrayList.get(i).getWallpaper().setLocked(false);
                            }
                        }
                        if (i4 > size2) {
                            break;
                        }
                        i3 = i4;
                    }
                }
                if (i2 > size) {
                    break;
                }
                i = i2;
            }
        }
        notifyDataSetChanged();
    }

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
    public int getItemViewType(int i) {
        // The size check must come before items.get, which would throw for that position.
        if (i == this.items.size()) {
            return 3;
        }
        return 1 == this.items.get(i).getType() ? 0 : 3 == this.items.get(i).getType() ? 4 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Only wallpaper rows are bound; ad, upgrade and footer rows carry no wallpaper.
        if (!(viewHolder instanceof WallpaperViewHolder)) {
            return;
        }
        Wallpaper wallpaper = this.items.get(i).getWallpaper();
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolder;
        Glide.with(this.activity).load(wallpaper.getThumbnailUrl()).into(wallpaperViewHolder.getThumbnail());
        // Here 8 is View.GONE and 0 is View.VISIBLE. The trans image and lock icon are hidden on
        // every bind, whatever the wallpaper's lock state.
        wallpaperViewHolder.getTransImage().setVisibility(8);
        wallpaperViewHolder.getLockIcon().setVisibility(8);
        wallpaperViewHolder.getLayoutMask().setOnClickListener(view -> onWallpaperClick(this, wallpaper, i, view));
        wallpaperViewHolder.getDownloadedIcon().setVisibility(wallpaper.isDownloaded() ? 0 : 8);
        // The title shows the wallpaper's numeric id.
        wallpaperViewHolder.getTitle().setText(String.valueOf(wallpaper.getId()));
        wallpaperViewHolder.getTitle().setVisibility(0);
        wallpaperViewHolder.getCollectIcon().setVisibility(wallpaper.isCollected() ? 0 : 8);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View type 0 inflates the ad layout, 3 the footer, 4 the upgrade layout, and any other
        // value the wallpaper tile.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inflate(R.layout.item_ad, parent, false)");
            return new AdViewHolder(inflate);
        } else if (i != 3) {
            if (i != 4) {
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "from(parent.context).inflate(R.layout.item_theme, parent, false)");
                return new WallpaperViewHolder(inflate2);
            } else {
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upgrade, viewGroup, false);
                return new UpgradeViewHolder(inflate4);
            }
        } else {
            View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate3, "from(parent.context).inflate(R.layout.item_footer, parent, false)");
            return new FooterViewHolder(inflate3);
        }
    }

    /**
     * The field initializers run after super(view) has set itemView, so the lookups can use it.
     */
    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public View root;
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
            View findViewById = this.itemView.findViewById(R.id.root);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.root)");
            this.root = findViewById;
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
            View findViewById = this.itemView.findViewById(R.id.layout_ad_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.layout_ad_container)");
            this.container = (ViewGroup) findViewById;
        }
    }

    public static final class UpgradeViewHolder extends RecyclerView.ViewHolder {
        public UpgradeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNull(view);
        }
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup root;

        public FooterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = this.itemView.findViewById(R.id.root);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.root)");
            this.root = (ViewGroup) findViewById;
        }
    }

    /**
     * Opens the double wallpaper screen for a double wallpaper (tab 0, its position in this list);
     * any other id goes to the fragment, which opens the wallpaper screen. Then logs the click.
     */
    public static final void onWallpaperClick(WallpaperAdapter2 wallpaperAdapter2, Wallpaper wallpaper, int position, View view) {
        Intrinsics.checkNotNullParameter(wallpaperAdapter2, "this$0");
        WallpaperItem item = WallpaperRepo.get().findById(wallpaper.getId());
        if (item != null && item.isDouble()) {
            wallpaperAdapter2.activity.startActivity(new Intent(wallpaperAdapter2.activity, fwm3.class)
                    .putExtra("EXTRA_KEY_WALLPAPER", wallpaper.getId())
                    .putExtra("EXTRA_KEY_TAB_INDEX", 0).putExtra("EXTRA_KEY_POSITION", position));
        } else {
            wallpaperAdapter2.fragment.selectWallpaper(wallpaper.getId());
        }
        Analytics.getInstance(wallpaperAdapter2.app).logEvent("L_CLICK_WP");
    }
}
