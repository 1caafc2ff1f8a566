/*
 * Previews one two-image wallpaper, found by the id in the launching intent. The user can download
 * it, apply it, swap which image goes to the home and lock screen, mark it favorite, and on some
 * devices save the lock image elsewhere. initViews must run first because it loads item, which
 * every other method reads. Download status drives the UI: once it is complete, files holds the
 * two local images and downloaded is set, which gates applying and switching. The per-item swap
 * flag picks home index 0 or 1, and homeIndex ^ 1 is the other image.
 */
package app.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import theme.fantasy.live.wallpaper.max.R;

public class PreviewDoubleActivity extends BaseActivity
        implements View.OnClickListener, Animator.AnimatorListener, DataListener<Object> {

    /**
     * Adapter position from the intent, -1 when absent; added to the tab's selection set when the
     * wallpaper is switched.
     */
    public int position;
    /**
     * Tab from the intent; -1 when absent, which makes addToTabSet do nothing.
     */
    public int tabIndex;
    /**
     * Set only once the download is complete; decides whether the apply button applies or starts a
     * download.
     */
    public boolean downloaded;
    /**
     * True when this item is the one recorded as applied; switching is allowed and reapplies only
     * then.
     */
    public boolean applied;
    public WallpaperItem item;
    /**
     * The pair from buildFilePaths, index 0 ending "_1" and index 1 ending "_2"; null until the
     * download is known to be complete.
     */
    public File[] files;
    /**
     * Created on the first resume and reused; onAnimationEnd restarts it, so it keeps looping.
     */
    public AnimatorSet pulseAnimator;

    @Override
    public void initViews() {
        // A missing extra gives -1, which findById then receives as the id.
        long itemId = getIntent().getLongExtra("EXTRA_KEY_WALLPAPER", -1L);
        tabIndex = getIntent().getIntExtra("EXTRA_KEY_TAB_INDEX", -1);
        position = getIntent().getIntExtra("EXTRA_KEY_POSITION", -1);
        downloaded = false;

        // Any lookup failure is treated the same as a missing item.
        try {
            item = appContext.getRepository().getWallpapers().findById(itemId);
        } catch (Exception e) {
            item = null;
        }

        // Every later step dereferences item, so without one the activity closes before any view
        // is set up.
        if (item == null) {
            finish();
            return;
        }

        // Compares against the id stored by applyWallpaper, so reopening the applied wallpaper
        // starts with switching allowed.
        applied = (item.getId() == appContext.getRepository().getApplyRecord().getAppliedId());

        dismissPreviewAd();
        showSwitchIcon();

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        // Also wires the apply, close and switch clicks and starts the badge and image loads
        // before writing the clock text.
        setupDate();

        // Runs before setupActionLayouts, which sets the download and setting layouts again from
        // the cache state and so overrides what a completed download set here.
        updateDownloadState();

        setupActionLayouts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds and starts the loop; later resumes restart the existing set that
        // onPause ended.
        if (pulseAnimator == null) {
            playPulseAnimation(findViewById(R.id.item_lock_image_container));
        } else {
            pulseAnimator.start();
        }
        // Set by onActivityResult after the picked document was written, so the confirmation
        // appears once, when the activity returns from the picker.
        if (savePending) {//保存壁纸
            new AdDialog(this, getLocalString(R.string.save_gallery), "You can find this wallpaper in the folder you just authorized.").show();
            savePending = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pulseAnimator != null) {
            pulseAnimator.end();
        }
    }

    public final void dismissPreviewAd() {
        PreviewAdController previewAd =
                (PreviewAdController) AdScene.PREVIEW_WALLPAPER.getController();
        if (previewAd.isShowing()) {
            previewAd.dismiss();
        }
    }

    public final void updateLayoutVisibility() {
        // Types other than the four below, and a null type mapped to "", leave canApply false, so
        // the apply button is left as it was.
        boolean canApply = false;
        String type = item.getType();
        switch (type == null ? "" : type) {
            case "pro":
                canApply = !item.isLocked();
                break;

            case "sub":
                canApply = !item.isLocked();
                break;

            // Free items never need unlocking; pro, sub and gift items are applicable only when
            // isLocked is false.
            case "free":
                canApply = true;
                break;

            case "gift":
                canApply = !item.isLocked();
                break;
        }
        if (canApply) {
            findViewById(R.id.button_apply).setVisibility(View.VISIBLE);
            enableApplyButton();
        }
        // Runs whether or not applying is allowed, replacing the download layout with the setting
        // layout.
        findViewById(R.id.layout_download).setVisibility(View.GONE);
        findViewById(R.id.layout_setting).setVisibility(View.VISIBLE);
    }

    public final void updateDownloadState() {
        // Each branch reads the status again; statuses other than these three change nothing.
        if (DownloadManager.getStatus(item.getId()) ==
                DownloadStatusCodes.Status.RUNNING) {
            MaterialButton button = findViewById(R.id.button_apply);
            button.setText("DOWNLOADING");
        } else if (DownloadManager.getStatus(item.getId()) ==
                DownloadStatusCodes.Status.COMPLETED) {
            downloaded = true;
            files = buildFilePaths(item);
            playScaleAnimation(findViewById(R.id.item_phone_container));
            loadPreviewImages(files);
            updateLayoutVisibility();
        } else if (DownloadManager.getStatus(item.getId()) ==
                DownloadStatusCodes.Status.UNKNOWN) {
            // This one id never gets the download label or the visibility change.
            if (item.getId() != 10001L) {
                Button button = findViewById(R.id.button_apply);
                // For a size of 512 the label reads "DOWNLOAD (512 KB)".
                button.setText(concat("DOWNLOAD (", "" + item.getSize(), " KB)"));
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setupActionLayouts() {
        // An uncached item shows the download action with its size, for example "512kb"; a cached
        // one shows the setting action instead.
        if (!WallpaperStorage.isCached(item.getId())) {
            ((TextView) findViewById(R.id.tv_action_download_size))
                    .setText(concat("" + item.getSize(), "kb"));
            findViewById(R.id.layout_download).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_setting).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_download).setVisibility(View.GONE);
            findViewById(R.id.layout_setting).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.layout_download).setOnClickListener(this::onDownloadClick);
        findViewById(R.id.layout_collect).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_save_gallery).setVisibility(View.GONE);
        findViewById(R.id.layout_switch).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_setting).setOnClickListener(this::onSettingClick);
        findViewById(R.id.layout_switch).setOnClickListener(this::onSwitchClick);
        findViewById(R.id.layout_collect).setOnClickListener(this::onCollectClick);
        ((ImageView) findViewById(R.id.iv_action_collect)).setImageResource(
                appContext.getUserPrefs().isFavorite(item.getId())
                        ? R.drawable.ic_action_sign_ed
                        : R.drawable.ic_action_sign);
    }

    public final void playPulseAnimation(View target) {
        // With the pivot on the top edge, scaling to 0 shrinks the view toward its top.
        target.setPivotY(0);
        pulseAnimator = new AnimatorSet();
        // Five keyframes sit at quarters of the 2400 ms, before the set's easing is applied: full
        // height through the halfway point, 0 at three quarters, full again at the end.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target,
                View.SCALE_Y, 1, 1, 1, 0, 1);
        scaleY.setDuration(2400);
        // Fades out together with the collapse and stays at 0 as the height returns, so the view
        // springs back invisibly.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target,
                View.ALPHA, 1, 1, 1, 0, 0);
        alpha.setDuration(2400);
        // Runs after the first pair, keeping the view hidden for the first half of its 2400 ms and
        // then fading it in; one cycle lasts 4800 ms.
        ObjectAnimator rebirth = ObjectAnimator.ofFloat(target,
                View.ALPHA, 0, 0, 1);
        rebirth.setDuration(2400);
        // The set-wide interpolator replaces each child's own, so all three animators ease.
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.play(scaleY).with(alpha).before(rebirth);
        // Through onAnimationEnd the finished set starts again, which makes the pulse loop.
        pulseAnimator.addListener(this);
        pulseAnimator.start();
    }

    public final void playScaleAnimation(View target) {
        AnimatorSet animator = new AnimatorSet();
        // Grows the phone frame by 35% in 500 ms and leaves it enlarged; nothing here scales it
        // back.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target,
                View.SCALE_Y, 1, 1.35f);
        scaleY.setDuration(500);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target,
                View.SCALE_X, 1, 1.35f);
        scaleX.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.play(scaleY).with(scaleX);
        // This activity's onAnimationEnd restarts pulseAnimator, so the end of this animation
        // restarts the pulse too.
        animator.addListener(this);
        animator.start();
    }

    public final void loadPreviewImages(File[] files) {
        // Can be reached from download events after the user has left, so a finishing activity
        // loads nothing.
        if (this.isFinishing()) {
            return;
        }
        // Unswapped, files[0] ("_1") goes to the home preview and files[1] ("_2") to the lock
        // preview; swapped reverses them.
        int homeIndex = appContext.getUserPrefs().isSwapped(item.getId()) ? 1 : 0;
        // Center-cropped, then every corner is rounded by 10 dp converted to pixels, with no
        // margin.
        Glide.with(this).load(files[homeIndex])
                .transform(new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtils.dp2px(10), 0))
                .apply(new RequestOptions())
                .into((ImageView) findViewById(R.id.item_home_image));
        Glide.with(this).load(files[homeIndex ^ 1])
                .transform(new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtils.dp2px(10), 0))
                .apply(new RequestOptions())
                .into((ImageView) findViewById(R.id.item_lock_image));
    }

    public final void loadBackgrounds() {
        if (this.isFinishing()) {
            return;
        }
        // Before any download, the dimmed background and both previews come from the item's own
        // image references; the background is tinted with the mask color.
        Glide.with(this).load(item.getLockImage())
                .transform(new ColorFilterTransformation(
                        getThemeColor(R.color.item_double_image_mask)))
                .into((ImageView) findViewById(R.id.preview2_bg));
        Glide.with(this).load(item.getHomeImage())
                .transform(new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtils.dp2px(10), 0))
                .into((ImageView) findViewById(R.id.item_home_image));
        Glide.with(this).load(item.getLockImage())
                .transform(new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtils.dp2px(10), 0))
                .into((ImageView) findViewById(R.id.item_lock_image));
    }

    /**
     * Called from setupDate, so these loads start during initViews whether or not the wallpaper is
     * downloaded.
     */
    public final void updateProBadge() {
        String type = item.getType();
        // only a locked "pro" wallpaper shows the lock badge
        if ("pro".equals(!item.isLocked() ? "free" : type)) {
            findViewById(R.id.layout_lock).setVisibility(View.VISIBLE);
        }
        loadBackgrounds();
    }

    public final void setupDate() {
        findViewById(R.id.button_apply).setOnClickListener(this);
        findViewById(R.id.setting_wp_close).setOnClickListener(this);
        findViewById(R.id.iv_switch).setOnClickListener(this);

        updateProBadge();

        long timeStamp=System.currentTimeMillis();
        // Latin digits, so the month key below is found whatever the device's locale.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM-dd,yyyy HH:mm", Locale.US);
        String date=simpleDateFormat.format(new Date(timeStamp));

        Map<String,String> dateMap=new HashMap<>();
        dateMap.put("01","January");
        dateMap.put("02","February");
        dateMap.put("03","March");
        dateMap.put("04","April");
        dateMap.put("05","May");
        dateMap.put("06","June");
        dateMap.put("07","July");
        dateMap.put("08","August");
        dateMap.put("09","September");
        dateMap.put("10","October");
        dateMap.put("11","November");
        dateMap.put("12","December");
        // Splitting the "MM-dd,yyyy HH:mm" text on its single space leaves "HH:mm" for the clock.
        String time=date.split(" ")[1];
        // Characters 0-1 are the month, looked up to its English name; 3-4 are the day and 6-9 the
        // year, giving "<Month> dd, yyyy".
        date=dateMap.get(date.substring(0,2))+" "+date.substring(3,5)+", "+date.substring(6,10);
        ((AppCompatTextView) findViewById(R.id.tv_date_1)).setText(time);
        ((AppCompatTextView) findViewById(R.id.tv_date_2)).setText(date);
        ((AppCompatTextView) findViewById(R.id.tv_home_time)).setText(time);

    }

    /**
     * The id is appended straight onto the directory string with no separator added here; for id
     * 42 the files are <dir>42_1 and <dir>42_2.
     */
    public final File[] buildFilePaths(WallpaperItem item) {
        String base = appContext.getStorage().getWallpaperDir() + item.getId();
        return new File[]{
                new File(base + "_1"),
                new File(base + "_2")
        };
    }

    public final void applyWallpaper() {
        showDialog();
        // Storing the id first lets initViews mark this item as applied when it is opened again.
        appContext.getRepository().getApplyRecord().setAppliedId(item.getId());
        // The bitmaps are set on background threads after Glide loads them, so this returns before
        // either screen changes.
        setWallpaperBitmaps(files);
        // On limited devices, or below Android N where only the home screen can be set here, the
        // lock image is saved so the user can set it by hand.
        if (DeviceCompat.isLimited() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int homeIndex = appContext.getUserPrefs()
                    .isSwapped(item.getId()) ? 1 : 0;
            // homeIndex ^ 1 picks the image meant for the lock screen.
            saveToGallery(files[homeIndex ^ 1]);

            ToastUtil.showLong("Due to the limitations of your device, please set the lock screen wallpaper manually.");
        }
        applied = true;
        // A single global flag, not tied to this item's id.
        Prefs.put("APPLY_WALLPAPER", Boolean.TRUE);

    }

    public File tempFile;

    /**
     * Remembers the file to copy, then asks the system picker to create a PNG titled with the
     * given name; request code 5000 routes the result to onActivityResult.
     */
    public final void launchCreateDocument(Activity activity, String name, File tmpFile) {
        tempFile = tmpFile;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TITLE, name + ".png");
        activity.startActivityForResult(intent, 5000);
    }

    /**
     * Set after a completed copy and cleared by onResume once the confirmation dialog has been
     * shown.
     */
    public boolean savePending = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // A cancelled picker returns here, so nothing is written and no confirmation follows.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 5000: {
                // The picker has already created the document; its URI is the file to write.
                DocumentFile newFile = DocumentFile.fromSingleUri(this, resultData.getData());
                if (newFile == null) {
                    return;
                }
                Uri documentUri = newFile.getUri();

                //写入文件
                try (OutputStream outputStream = getContentResolver().openOutputStream(documentUri);
                     FileInputStream inputStream = new FileInputStream(tempFile)) {
                    // Copies tempFile in chunks of up to 1024 bytes; the try-with-resources closes
                    // both streams when the block exits, even on failure.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    // Only a finished copy is confirmed on the next resume.
                    savePending = true;
                } catch (IOException e) {
                    // A failed copy only prints the stack trace; savePending stays false, so no
                    // confirmation appears.
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    /**
     * Below Android Q the user picks a destination and the copy finishes in onActivityResult; from
     * Q on, WallpaperStorage saves the file directly under the item id.
     */
    public final void saveToGallery(File file) {


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                this.launchCreateDocument(this, String.valueOf(item.getId()), file);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            WallpaperStorage.saveImageToGallery(this,
                    "" + item.getId(), file);
        }
    }

    /**
     * Without files or item nothing is set.
     */
    public void setWallpaperBitmaps(File[] files) {
        if (files == null || item == null) {
            return;
        }
        int homeIndex = appContext.getUserPrefs().isSwapped(item.getId()) ? 1 : 0;

        // Glide gets the application context, so these loads are bound to the application's
        // lifecycle instead of this activity's.
        Glide.with(appContext)
                .asBitmap()
                .load(files[homeIndex])
                .into(new SimpleTarget<Bitmap>() {
                    private void applyBitmap(Bitmap bitmap) {
                        try {
                            // A null crop hint uses the whole bitmap, and false excludes this
                            // wallpaper from backup. The call runs on its own thread because
                            // setBitmap does blocking work. Before N only the plain setBitmap
                            // exists, and it sets the home screen.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                WallpaperManager.getInstance(PreviewDoubleActivity.this).setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                            } else {
                                WallpaperManager.getInstance(PreviewDoubleActivity.this).setBitmap(bitmap);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap,
                                  @Nullable Transition<? super Bitmap> transition) {
                        new Thread(() -> applyBitmap(bitmap)).start();

                    }
                });

        // The lock screen gets its own image only from N on; the two loads finish independently,
        // so either screen may change first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Glide.with(appContext)
                    .asBitmap()
                    .load(files[homeIndex ^ 1])
                    .into(new SimpleTarget<Bitmap>() {
                        private void applyBitmap(Bitmap bitmap) {
                            try {
                                // The other file of the pair, sent only to the lock screen.
                                WallpaperManager.getInstance(PreviewDoubleActivity.this).setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.N)
                        public void onResourceReady(@NonNull Bitmap bitmap,
                                      @Nullable Transition<? super Bitmap> transition) {

                            new Thread(() -> applyBitmap(bitmap)).start();
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_double;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Before the download completes the button starts one; afterwards it applies.
        if (viewId == R.id.button_apply) {
            if (downloaded) {
                applyWallpaper();
            } else {
                requestDownload();

            }
        } else if (viewId == R.id.setting_wp_close) {
            // Closing hides both the setting panel and its close button.
            findViewById(R.id.layout_setting_wp).setVisibility(View.GONE);
            findViewById(R.id.setting_wp_close).setVisibility(View.GONE);
        }
    }

    private void onDownloadClick(View view) {
        startDownload();
    }

    private void onSettingClick(View view) {
        // The layout shows once the first file is on disk; the pair is known only when the
        // download has completed.
        if (files == null) {
            ToastUtil.show(getLocalString(R.string.should_download_first));
            return;
        }
        applyWallpaper();
    }

    private void onSwitchClick(View view) {
        onSwitchRequested();
    }

    private void onCollectClick(View view) {
        toggleFavorite();
    }


    private void onBackClick(View view) {
        finish();
    }

    public final void showSwitchIcon() {
        AppCompatImageView switchIcon =
                findViewById(R.id.iv_switch);
        switchIcon.setVisibility(View.VISIBLE);
        switchIcon.setOnClickListener(this);

    }

    /**
     * Same steps as requestDownload: the progress dialog for this id, then DownloadManager.start
     * with true.
     */
    public final void startDownload() {
        showDownloadDialog();
        DownloadManager.start(
                item.getId(), true);
    }

    public final void toggleFavorite() {
        // The icon is read back from prefs after the toggle rather than flipped locally, so it
        // shows the stored state.
        appContext.getUserPrefs().toggleFavorite(item.getId());

        ImageView view =
                findViewById(R.id.iv_action_collect);
        view.setImageResource(
                appContext.getUserPrefs().isFavorite(item.getId())
                        ? R.drawable.ic_action_sign_ed
                        : R.drawable.ic_action_sign);

        // Posts msg_favorite_theme through the app context after every toggle, in both directions.
        appContext.postMessage(R.id.msg_favorite_theme);
    }

    public int getThemeColor(@ColorRes int id){
        return ContextCompat.getColor(this,id);
    }

    public final void showDownloadDialog() {
        new DownloadDialog(this, item.getId()).show();
    }

    /**
     * Switching needs both a completed download and this item being the applied one; either
     * failure shows the same toast.
     */
    public final void onSwitchRequested() {
        if (downloaded) {
            if (!applied) {
                ToastUtil.show(getLocalString(R.string.should_download_first));
            } else {
                // The dialog is shown and the switch happens at once, without waiting for the
                // dialog.
                new AdDialog(this,
                        getLocalString(R.string.switch_dialog_desc)).show();
                switchWallpaper();
            }
        } else {
            ToastUtil.show(getLocalString(R.string.should_download_first));
        }
    }

    public final void switchWallpaper() {
        // Flipping the swap flag changes homeIndex wherever it is read next, including the reapply
        // below.
        appContext.getUserPrefs().toggleSwap(item.getId());
        addToTabSet();
        if (applied) {
            applyWallpaper();
        }
    }

    public void addToTabSet() {
        // A missing tab extra (-1) skips this; the set is used raw and receives the boxed
        // position, and a repeated position leaves it unchanged.
        if (tabIndex >= 0) {
            ((HashSet) appContext.getRepository().getWallpapers()
                    .getTabSelections().get(tabIndex)).add(position);
        }
    }

    public final void enableApplyButton() {
        TextView button = findViewById(R.id.button_apply);
        // Enables the button and replaces any download text with the localized apply label.
        button.setEnabled(true);
        button.setText(getLocalString(R.string.action_apply));
    }

    public final void showDialog() {
        new AdDialog(this).show();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onDataEvent(AdStateEvent event) {
        // Only code 0 is handled; any other code is ignored.
        if (event.getCode() != 0) {
            return;
        }
        // Builds the file pair and switches the layouts; onResultEvent handles the same event for
        // the previews.
        if (event instanceof WallpaperLoadedEvent) {
            files = buildFilePaths(item);
            updateLayoutVisibility();
        }
    }

    @Override
    public void onTaskEvent(@NonNull MessageEvent event) {

    }

    @Override
    public void onItemEvent(Object item) {

    }

    @Override
    public void onProgress(int progress, String message) {

    }

    @Override
    public void onResultEvent(AdStateEvent event) {
        if (event.getCode() != 0) {
            return;
        }
        if (event instanceof WallpaperLoadedEvent) {
            // Builds the same file pair as onDataEvent, then runs the grow animation and loads the
            // previews.
            files = buildFilePaths(item);
            playScaleAnimation(findViewById(R.id.item_phone_container));

            loadPreviewImages(files);
        }
    }

    @Override
    public void onTaskUpdate(
            DownloadEvent event) {
        // Events for other wallpapers are ignored.
        if (event.getWallpaperId() != item.getId()) {
            return;
        }
        // State 3 marks the download finished and asks the repository to load the item, passing
        // this activity as the listener.
        if (event.getState() == 3) {
            downloaded = true;
            appContext.getRepository().load(
                    item.getId(), this);
        } else if (event.getState() == 1) {
            // State 1 only relabels the apply button; other states change nothing.
            MaterialButton button =
                    findViewById(R.id.button_apply);
            button.setText("DOWNLOADING");
        }
    }

    public void requestDownload() {
        showDownloadDialog();
        DownloadManager.start(item.getId(), true);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs for every animation this activity listens to, including the pulse itself, so the
        // pulse restarts after each cycle and after the grow animation.
        if (pulseAnimator != null) {
            pulseAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
