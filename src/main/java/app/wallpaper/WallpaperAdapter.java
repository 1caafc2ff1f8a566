/*
 * Feeds a three-column RecyclerView grid from ListItem rows, where type 4 is a wallpaper, type 1
 * an ad and type 3 an upgrade row. getItemViewType maps these to view types 1, 0 and 4,
 * onCreateViewHolder inflates a matching holder, and onBindViewHolder fills wallpaper tiles or
 * places the shared ad view. setItems keeps the passed list itself, not a copy, so the caller's
 * later changes and removeAdItem here act on the same object. Tile clicks go back to the owning
 * fragment through onItemClick.
 */
package app.wallpaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FantasyApp;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import theme.fantasy.live.wallpaper.max.R;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion COMPANION = new Companion(null);

    public Activity activity;

    public long seed;

    public ArrayList<ListItem> items;
    /**
     * Set once an ad view has been attached. From then on every ad row bind returns early and
     * leaves its container as it is.
     */
    public boolean headerBound;
    public final WallpaperTabFragment fragment;

    public WallpaperAdapter(Activity activity, long seed, WallpaperTabFragment fragment) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.activity = activity;
        this.seed = seed;
        this.fragment = fragment;
        items = new ArrayList<>();
    }

    /**
     * Target of each tile's click listener: opens the wallpaper through the fragment, then logs a
     * click event.
     */
    public static final void onItemClick(WallpaperAdapter adapter, Wallpaper wallpaper, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        WallpaperTabFragment fragment = adapter.fragment;
        Intrinsics.checkNotNullExpressionValue(wallpaper, "wallpaper");
        fragment.openWallpaper(wallpaper);
        Analytics.getInstance(FantasyApp.get()).logEvent("L_CLICK_3d_WP");
    }

    public final void removeAdItem() {
        // The ad row is expected at index 3, where insertAds places it. A shorter list has none.
        if (items.size() > 3 && 1 == items.get(3).getType()) {
            items.remove(3);
            notifyItemRemoved(3);
        }
    }

    public final ArrayList<ListItem> getItems() {
        return items;
    }

    /**
     * Installs a span lookup on the given 3-column manager, so that ad and upgrade rows fill a
     * whole row instead of one cell.
     */
    public final void setupSpanSize(GridLayoutManager gridLayoutManager) {
        Intrinsics.checkNotNullParameter(gridLayoutManager, "gridLayoutManager");
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad and upgrade rows span all 3 columns. The position equal to the size also gets
                // a full row and is checked first, so get(position) is never reached for it.
                return position == WallpaperAdapter.this.getItems().size() || 1 == WallpaperAdapter.this.getItems().get(position).getType() || 3 == WallpaperAdapter.this.getItems().get(position).getType() ? 3 : 1;
            }
        });
    }

    /**
     * Before the rows are shown, each wallpaper row whose id equals any id from the favorite
     * manager is unlocked in place. With no manager or no favorites the list is shown unchanged.
     * Every row is compared with every favorite, so 60 rows and 5 favorites make 300 comparisons.
     */
    public final void setItems(ArrayList<ListItem> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        FavoriteManager favoriteManager = FantasyApp.get().getFavoriteManager();
        ArrayList<Integer> favoriteList = favoriteManager == null ? null : favoriteManager.getIds();
        items = data;
        if (favoriteList == null || favoriteList.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        int i = 0;
        int lastIndex = data.size() - 1;
        if (lastIndex >= 0) {
            while (true) {
                int nextIndex = i + 1;
                int favoriteIndex = 0;
                int lastFavoriteIndex = favoriteList.size() - 1;
                if (lastFavoriteIndex >= 0) {
                    while (true) {
                        int nextFavoriteIndex = favoriteIndex + 1;
                        if (data.get(i).getType() == 4) {
                            Integer favoriteId = favoriteList.get(favoriteIndex);
                            // The wallpaper id is narrowed to int so it can be compared with the
                            // Integer favorites.
                            int wallpaperId = (int) data.get(i).getWallpaper().getId();
                            // A null entry in the favorites list is skipped rather than unboxed.
                            if (favoriteId != null && favoriteId.intValue() == wallpaperId) {
                                data.get(i).getWallpaper().setLocked(false);
                            }
                        }
                        if (nextFavoriteIndex > lastFavoriteIndex) {
                            break;
                        }
                        favoriteIndex = nextFavoriteIndex;
                    }
                }
                if (nextIndex > lastIndex) {
                    break;
                }
                i = nextIndex;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ad rows map to view type 0, upgrade rows to 4, and every other row, wallpaper rows included,
     * to 1; the initial value of 4 is always overwritten.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 4;
        if (1 == items.get(position).getType()) {
            type = 0;
        } else if (3 == items.get(position).getType()) {
            type = 4;
        } else {
            type = 1;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // An ad row attaches the view from the WP_3D_LIST ad scene, clearing the container first
        // and using full width and wrapped height. If the scene has no view yet, headerBound stays
        // false and a later bind tries again.
        if (getItemViewType(position) == 0) {
            if (headerBound) {
                return;
            }
            AdViewHolder adVH = (AdViewHolder) holder;
            View ad3D = AdScene.WP_3D_LIST.getAd().getAdView();
            if (ad3D != null) {
                RelativeLayout.LayoutParams lpAd = new RelativeLayout.LayoutParams(-1, -2);
                adVH.getAdContainer().removeAllViews();
                adVH.getAdContainer().addView(ad3D, lpAd);
                headerBound = true;
            }
        } else if (getItemViewType(position) == 1) {
            // Upgrade rows (view type 4) carry no wallpaper and bind nothing.
            Wallpaper wallpaper = items.get(position).getWallpaper();
            ThemeViewHolder themeVH = (ThemeViewHolder) holder;

            // A wallpaper without a thumbnail shows the item_border_bg drawable instead of a Glide
            // load.
            if (wallpaper.hasThumbnail()) {
                Glide.with(activity).load(wallpaper.getThumbnail()).into(themeVH.getThumbnail());
            } else {
                themeVH.getThumbnail().setImageResource(R.drawable.item_border_bg);
            }

            // The transparency image and the lock icon are hidden on every bind, whatever the
            // wallpaper's lock state.
            themeVH.getTransImage().setVisibility(View.GONE);

            themeVH.getLockIcon().setVisibility(View.GONE);
            // The listener captures this row's wallpaper, so a recycled holder gets a fresh
            // listener on each bind.
            themeVH.getMaskLayer().setOnClickListener(view -> onItemClick(this, wallpaper, view));

            themeVH.getResTypeIcon().setImageResource(R.drawable.icon_res_type_3d);

            boolean downloaded = wallpaper.isDownloaded();
            themeVH.getDownloadedIcon().setVisibility(downloaded ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        // Any view type other than 0 and 4 falls through the default label to the theme tile
        // layout.
        switch (viewType) {
            case 0:
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
                Intrinsics.checkNotNullExpressionValue(adView, "from(parent.context).inflate(R.layout.item_ad, parent, false)");
                holder =new AdViewHolder(adView);
                break;
            case 1:
            default:
                View themeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false);
                Intrinsics.checkNotNullExpressionValue(themeView, "from(parent.context).inflate(R.layout.item_theme, parent, false)");
                holder = new ThemeViewHolder(themeView);
                break;
            case 4:
                View upgradeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade, parent, false);

                holder = new UpgradeViewHolder(upgradeView);
                break;
        }
        return holder;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(EmptyHolder emptyHolder) {
            this();
        }
    }

    /**
     * Looks up every tile view once at creation. Each lookup throws at once if the item_theme
     * layout lacks that id.
     */
    public static class ThemeViewHolder extends RecyclerView.ViewHolder  {

        public View root;
        /**
         * Thumbnail of wallpaper to show on GRID
         */
        public final ImageView thumbnail;
        /**
         * Marks the thumbnail of the current wallpaper
         */
        public final View currentMark;
        /**
         * Marks the thumbnail as locked
         */
        public final View lockIcon;
        /**
         * Title of wallpaper to show on GRID
         */
        public final TextView titleView;
        public final View transImage;
        /**
         * Shown when the wallpaper is downloaded
         */
        public final View downloadedIcon;
        /**
         * Icon for the resource type of the wallpaper
         */
        public final AppCompatImageView resTypeIcon;
        /**
         * Layer for intercepting click event
         */
        public final View maskLayer;


        public ThemeViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View rootView = itemView.findViewById(R.id.root);
            Intrinsics.checkNotNullExpressionValue(rootView, "itemView.findViewById(R.id.root)");
            this.root = rootView;
            View thumbnailView = itemView.findViewById(R.id.iv_call_pic);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "itemView.findViewById(R.id.iv_call_pic)");
            this.thumbnail = (ImageView) thumbnailView;
            View currentMarkView = itemView.findViewById(R.id.iv_current);
            Intrinsics.checkNotNullExpressionValue(currentMarkView, "itemView.findViewById(R.id.iv_current)");
            this.currentMark = currentMarkView;
            View lockIconView = itemView.findViewById(R.id.iv_lock);
            Intrinsics.checkNotNullExpressionValue(lockIconView, "itemView.findViewById(R.id.iv_lock)");
            this.lockIcon = lockIconView;
            View titleView = itemView.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.tv_title)");
            this.titleView = (TextView) titleView;
            View maskView = itemView.findViewById(R.id.layout_mask);
            Intrinsics.checkNotNullExpressionValue(maskView, "itemView.findViewById(R.id.layout_mask)");
            this.maskLayer = maskView;
            View resTypeView = itemView.findViewById(R.id.iv_res_type);
            Intrinsics.checkNotNullExpressionValue(resTypeView, "itemView.findViewById(R.id.iv_res_type)");
            this.resTypeIcon = (AppCompatImageView) resTypeView;
            View transImageView = itemView.findViewById(R.id.iv_trans_img);
            Intrinsics.checkNotNullExpressionValue(transImageView, "itemView.findViewById(R.id.iv_trans_img)");
            this.transImage = transImageView;
            View downloadedView = itemView.findViewById(R.id.iv_downloaded);
            Intrinsics.checkNotNullExpressionValue(downloadedView, "itemView.findViewById(R.id.iv_downloaded)");
            this.downloadedIcon = downloadedView;
        }

        public final ImageView getThumbnail() {
            return thumbnail;
        }

        public final View getDownloadedIcon() {
            return downloadedIcon;
        }

        public final View getLockIcon() {
            return lockIcon;
        }

        public final AppCompatImageView getResTypeIcon() {
            return resTypeIcon;
        }

        public final View getTransImage() {
            return transImage;
        }

        public final View getMaskLayer() {
            return maskLayer;
        }
    }

    /**
     * Holds only the container that onBindViewHolder empties and refills with the ad view.
     */
    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View containerView = itemView.findViewById(R.id.layout_ad_container);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.layout_ad_container)");
            this.adContainer = (ViewGroup) containerView;
        }

        public final ViewGroup getAdContainer() {
            return adContainer;
        }
    }

    /**
     * Wraps the inflated item_upgrade view without looking up any child views.
     */
    public static final class UpgradeViewHolder extends RecyclerView.ViewHolder {
        public UpgradeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNull(view);
        }
    }

}
