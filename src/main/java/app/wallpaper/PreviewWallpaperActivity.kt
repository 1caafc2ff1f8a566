/*
 * Shows one wallpaper, chosen by an id from the launching intent, and lets the user download it,
 * apply it, save it, mark it as a favorite and preview it under a launcher-style overlay.
 * initViews looks the wallpaper up and then picks the button text and action layouts according to
 * whether WallpaperStorage reports it cached. Clicks go through onActionClick to either
 * startDownload or applyWallpaper, and onDownloadEvent reloads the preview and swaps the layouts
 * when this wallpaper's download reaches state 3. Below Android Q, saving sends the user to a
 * folder picker and copies the cached file in onActivityResult; onResume then reports the result
 * through folderAuthorized. Tapping the preview reveals or hides an overlay of up to eight
 * shuffled installed-app icons.
 */
package app.wallpaper

import android.animation.Animator
import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.documentfile.provider.DocumentFile
import com.FantasyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import java.io.File
import java.io.FileInputStream
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import theme.fantasy.live.wallpaper.max.R

/**
 * Screen state lives in the fields below and is filled by initViews; most handlers use wallpaper
 * with !!, so they rely on initViews having found it and not finished.
 */
open class PreviewWallpaperActivity : BaseActivity() {
    companion object {
        /**
         * Request code for the ACTION_OPEN_DOCUMENT_TREE picker started in requestFolderAccess and
         * matched in onActivityResult.
         */
        private const val REQ_PICK_FOLDER = 5001
    }

    /**
     * Stays 0L when the intent carries no id, and initViews then closes the screen.
     */
    private var wallpaperId = 0L
    private var wallpaper: WallpaperItem? = null
    private var downloadDone = false
    /**
     * getImageFile uses this when it is non-null and otherwise builds a path in the cache
     * directory.
     */
    private var imageFile: File? = null
    /**
     * True from a successful activity result until the next onResume, which shows the
     * saved-to-folder dialog and clears it.
     */
    private var folderAuthorized = false
    /**
     * Starts true; toggleLauncher reads it to decide whether to hide or reveal the overlay.
     */
    private var launcherVisible = true

    override fun initViews() {
        // This listener is replaced by the onApplyClick listener set further down; both reach
        // onActionClick.
        findViewById<MaterialButton>(R.id.button_apply).setOnClickListener { onActionClick() }
        wallpaperId = intent.getLongExtra("EXTRA_WALLPAPER_ID", 0L)
        // finish() does not end this method, so the return keeps the view setup below from running
        // without a wallpaper.
        if (wallpaperId == 0L) {
            finish()
            return
        }
        wallpaper = FantasyApp.get().wallpaperModule.wallpapers().find(wallpaperId)
        if (wallpaper == null) {
            finish()
            return
        }

        // The label reflects the cache state when the screen opens; onDownloadEvent changes it
        // later.
        if (WallpaperStorage.isCached(wallpaperId)) {
            findViewById<MaterialButton>(R.id.button_apply).text = getLocalString(R.string.setting)
        } else {
            downloadDone = true
            findViewById<MaterialButton>(R.id.button_apply).text =
                concat("Download ( ", wallpaper?.sizeKb().toString(), "KB )")
        }
        findViewById<MaterialButton>(R.id.button_apply).setOnClickListener(this::onApplyClick)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this::onBackClick)
        // These calls read wallpaper and the cache state, so they must run after the lookup and
        // checks above.
        loadPreview()
        showPreviewScene()
        showRecommendedApps()
        setupActionViews()
    }

    override fun onResume() {
        super.onResume()
        // When the user returns from the picker, onActivityResult runs before onResume, so the
        // flag has already been set or cleared by the copy.
        if (folderAuthorized) {
            AdDialog(
                this,
                getLocalString(R.string.save_gallery),
                "You can find this wallpaper in the folder you just authorized."
            ).show()
            folderAuthorized = false
        }
    }

    override fun getLayoutId() = R.layout.activity_preview_wallpaper

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // This is set for any successful result, before the request code is checked, and
            // cleared again when the copy fails.
            folderAuthorized = true
            if (requestCode == REQ_PICK_FOLDER) {
                val treeUri = data!!.data
                val doc = DocumentFile.fromTreeUri(this, treeUri!!)
                // Creates a PNG named after the wallpaper id in the chosen folder, e.g. id 42
                // gives "42.png".
                val targetFile = doc?.createFile("image/png", "${wallpaper!!.id()}.png")
                val uri = targetFile?.uri
                try {
                    // Copies the cached image into the new document in 1024-byte chunks until read
                    // returns -1 at end of stream.
                    contentResolver.openOutputStream(uri!!).use { out ->
                        FileInputStream(getImageFile()).use { input ->
                            val buf = ByteArray(1024)
                            while (true) {
                                val len = input.read(buf)
                                if (len == -1) break
                                // Writes only len bytes, so the last, partly filled chunk does not
                                // carry stale bytes from the previous read.
                                out?.write(buf, 0, len)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed copy clears the flag, so onResume shows no success dialog.
                    folderAuthorized = false
                }
            }
        }
    }

    /**
     * Any granted permission leads to saveToGallery; requestCode is not checked.
     */
    override fun onPermissionsGranted(grantedPermissions: List<Any>, requestCode: Int) {
        saveToGallery()
    }

    override fun onPermissionsDenied(deniedPermissions: List<Any>, requestCode: Int) {
    }

    override fun onAdMessage(id: Int, sceneName: String) {
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
    }

    override fun onDownloadEvent(downloadEvent: DownloadEvent) {
        super.onDownloadEvent(downloadEvent)
        val id = downloadEvent.id()
        val wallId = wallpaper?.id()

        // Ignores events for other wallpapers, and all events if no wallpaper was loaded.
        if (wallId == null || id != wallId) {
            return
        }
        // In state 3 the preview is reloaded, and the download layout gives way to the setting
        // layout; state 1 only changes the button text, and other states change nothing.
        if (downloadEvent.state() == 3) {
            downloadDone = true
            this.loadPreview()
            findViewById<MaterialButton>(R.id.button_apply).text =
                getLocalString(R.string.set_wallpaper)
            findViewById<MaterialButton>(R.id.button_apply).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_setting).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_download).visibility = View.GONE

        } else if (downloadEvent.state() == 1) {
            findViewById<MaterialButton>(R.id.button_apply).text = getLocalString(R.string.downloading)
        }
    }

    /**
     * The cache state is checked at click time, so the same button downloads first and applies
     * once the file is cached.
     */
    private fun onActionClick() {
        if (!WallpaperStorage.isCached(wallpaperId)) {
            startDownload()
        } else {
            applyWallpaper()
        }
    }

    private fun loadPreview() {
        // Keeps Glide from starting a load for a screen that is going away, e.g. when a download
        // event arrives late.
        if (isFinishing) {
            return
        }
        val request: RequestBuilder<*>
        // Uncached wallpapers load from their remote url with rounded corners; cached ones load
        // from the local file, center-cropped with a cross-fade.
        if (!WallpaperStorage.isCached(wallpaperId)) {
            request = Glide.with(this@PreviewWallpaperActivity)
                .load(wallpaper?.url())
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(18, 3)))
        } else {
            FantasyApp.get().wallpaperModule.loadFromCache(wallpaperId)
            request = Glide.with(this@PreviewWallpaperActivity)
                .load(getImageFile())
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
        }
        // The request is typed RequestBuilder<*> so that both branches can share this one into()
        // call.
        request.into(findViewById<AppCompatImageView>(R.id.iv_wallpaper))
    }


    private fun onSettingClick(v: View) {
        applyWallpaper()
    }

    private fun onDownloadClick(v: View) {
        startDownload()
    }

    private fun showPreviewScene() {
        // The as cast throws if the scene for PREVIEW_WALLPAPER is any other type; the scene is
        // shown only when it reports ready.
        val preview = AdScene.PREVIEW_WALLPAPER.getScene() as PreviewCallerShowScene
        if (preview.isReady()) {
            preview.show()
        }
    }
    /**
     * The setBitmap overload that takes a which-flag exists from API 24, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun setWallpaperBitmap(bitmap: Bitmap) {
        val size = WallpaperBitmaps.screenSize(this)
        val sized = WallpaperBitmaps.fitToScreen(bitmap, size)
        // A null crop hint uses the whole bitmap, true allows backup, and FLAG_LOCK limits this
        // call to the lock screen.
        WallpaperManager.getInstance(FantasyApp.get()).setBitmap(
            sized, null, true,
            WallpaperManager.FLAG_LOCK
        )
    }

    private fun onApplyClick(v: View) {
        onActionClick()
    }

    /**
     * The provider path and the id are joined with no separator added, e.g. "/cache/" and 7 give
     * "/cache/7".
     */
    private fun getImageFile(): File {
        return this.imageFile
            ?: File("${FantasyApp.get().cacheDirProvider?.path()}$wallpaperId")
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun applyWallpaper() {
        // Applying needs the API 24 setBitmap overload; older devices get the save-to-gallery path
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showApplyDialog()
            FantasyApp.get().wallpaperModule.activeStore().setActive(wallpaperId)
            FantasyApp.get().wallpaperModule.activeStore().clearActive(wallpaperId)
            loadAndApplyWallpaper()
        } else {
            this.saveImage()
        }
        // Set on both branches and before the background apply has finished.
        Prefs.put("APPLY_WALLPAPER", true)
    }

    private fun loadAndApplyWallpaper() {
        // Glide decodes the cached file into a bitmap sized to the screen and hands it to
        // onResourceReady.
        Glide.with(context)
            .asBitmap()
            .load(this.getImageFile())
            .into(object : SimpleTarget<Bitmap>(ScreenSize.width(), ScreenSize.height()) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The WallpaperManager calls are passed to TaskRunner rather than made
                    // directly in the Glide callback.
                    TaskRunner.execute<Boolean?>(object : TaskRunner.Task<Boolean?>() {
                        @RequiresApi(api = Build.VERSION_CODES.N)
                        override fun doInBackground(): Boolean? {
                                // The home screen gets the bitmap as Glide decoded it;
                                // setWallpaperBitmap then sets the lock screen from a copy fitted
                                // to the screen.
                                WallpaperManager.getInstance(FantasyApp.get()).setBitmap(
                                    resource, null, true,
                                    WallpaperManager.FLAG_SYSTEM
                                )
                                setWallpaperBitmap(resource)
                            // Returns true in all cases, and onPostExecute does nothing with it.
                            return true
                        }

                        override fun onPostExecute(unused: Boolean?) {
                        }
                    })
                }
            })
    }

    private fun showApplyDialog() {
        AdDialog(this).show()
        // Posts a delayed app message 5000 ms after the dialog opens; its handler is elsewhere.
        FantasyApp.get().postMessageDelayed(R.id.msg_dialog_delay_for_ad, 5000L)
    }

    private fun showRecommendedApps() {
        // The list of launcher apps is stored in Prefs and queried only while it is empty, so
        // later visits reuse the saved names.
        val list = Prefs.get("APP_LIST", arrayListOf<String>())
        if (list.isEmpty()) {
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            val packages = this.packageManager.queryIntentActivities(intent, 0)
            for (resolveInfo in packages) {
                // processName defaults to the package name and is used as one below.
                list.add(resolveInfo.activityInfo.applicationInfo.processName)
            }
            Prefs.put("APP_LIST", list)
        }
        // Shuffling on each visit picks a different set of icons.
        list.shuffle()
        val apps = ArrayList<AppItem?>()
        for (i in list.indices) {
            val packageName = list.get(i)
            // Only the first 10 shuffled entries are tried; one that throws, e.g. an uninstalled
            // package, is skipped, so fewer than 10 items may result.
            if (i < 10) {
                try {
                    val icon = this.packageManager.getApplicationIcon(packageName)
                    val app = AppItem()
                    app.icon = icon
                    val applicationInfo = this.packageManager.getApplicationInfo(packageName, 0)
                    val label = this.packageManager.getApplicationLabel(applicationInfo)
                    app.name = label.toString()
                    apps.add(app)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val views: MutableList<AppCompatImageView?> = mutableListOf<AppCompatImageView?>(
            findViewById<AppCompatImageView>(R.id.iv_1),
            findViewById<AppCompatImageView>(R.id.iv_2),
            findViewById<AppCompatImageView>(R.id.iv_3),
            findViewById<AppCompatImageView>(R.id.iv_4),
            findViewById<AppCompatImageView>(R.id.iv_5),
            findViewById<AppCompatImageView>(R.id.iv_6),
            findViewById<AppCompatImageView>(R.id.iv_7),
            findViewById<AppCompatImageView>(R.id.iv_8)
        )
        val text: MutableList<AppCompatTextView?> = mutableListOf<AppCompatTextView?>(
            findViewById<AppCompatTextView>(R.id.tv_1),
            findViewById<AppCompatTextView>(R.id.tv_2),
            findViewById<AppCompatTextView>(R.id.tv_3),
            findViewById<AppCompatTextView>(R.id.tv_4),
            findViewById<AppCompatTextView>(R.id.tv_5),
            findViewById<AppCompatTextView>(R.id.tv_6),
            findViewById<AppCompatTextView>(R.id.tv_7),
            findViewById<AppCompatTextView>(R.id.tv_8)
        )
        for (i in apps.indices) {
            val app = apps.get(i)
            // Only eight image/text slots exist, so items past the eighth are dropped; with fewer
            // items, the unused slots keep their layout content.
            if (i < views.size) {
                views.get(i)!!.setImageDrawable(app!!.icon)
                text.get(i)!!.setText(app.name)
            }
        }

        // The second listener replaces the first one.
        findViewById<AppCompatImageView>(R.id.iv_wallpaper).setOnClickListener(this::onHideLauncherClick)
        findViewById<AppCompatImageView>(R.id.iv_wallpaper).setOnClickListener(this::onWallpaperClick)
    }

    /**
     * Shows the download or the setting action by cache state, always shows save and favorite, and
     * hides the switch action.
     */
    private fun setupActionViews() {
        if (!WallpaperStorage.isCached(wallpaperId)) {
            findViewById<AppCompatTextView>(R.id.tv_action_download_size).setText(
                concat(wallpaper?.sizeKb().toString(), "kb")
            )
            findViewById<LinearLayout>(R.id.layout_download).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_setting).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.layout_download).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_setting).visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.layout_save_gallery).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layout_switch).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_download).setOnClickListener(this::onDownloadClick)
        findViewById<LinearLayout>(R.id.layout_collect).setOnClickListener(this::onFavoriteClick)
        findViewById<LinearLayout>(R.id.layout_setting).setOnClickListener(this::onSettingClick)
        findViewById<LinearLayout>(R.id.layout_save_gallery).setOnClickListener(this::onSaveClick)
        // The favorite icon starts in the state stored by favoriteManager.
        findViewById<AppCompatImageView>(R.id.iv_action_collect).setImageResource(
            if (FantasyApp.get().favoriteManager!!.isFavorite(
                    wallpaper!!.id()
                )
            ) R.drawable.ic_action_sign_ed else R.drawable.ic_action_sign
        )
    }
    private fun saveToGallery() {
        // Below Q the save goes through the folder picker and onActivityResult; from Q on
        // WallpaperStorage writes it directly, and the dialog appears only if that returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.requestFolderAccess()
        } else {
            if (WallpaperStorage.saveImageToGallery(
                    this,
                    wallpaper!!.id().toString(), this.getImageFile()
                )
            ) {
                AdDialog(this, getLocalString(R.string.save_gallery)).show()
            }
        }
    }
    private fun saveImage() {
        saveToGallery()
    }
    private fun requestFolderAccess() {
        val permissionIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        // The result comes back to onActivityResult under REQ_PICK_FOLDER.
        startActivityForResult(permissionIntent, REQ_PICK_FOLDER)
    }

    override fun onAdStateEvent(event: AdStateEvent?) {
    }

    private fun showDownloadAd() {
        DownloadDialog(this, wallpaper!!.id()).show()
        // Posts a delayed app message 6000 ms after the download dialog opens.
        FantasyApp.get().postMessageDelayed(R.id.msg_wait_downloading_ad, 6000L)
    }

    private fun onSaveClick(v: View) {
        // Saving needs the cached file, so an uncached wallpaper gets a toast instead.
        if (!WallpaperStorage.isCached(wallpaperId)) {
            ToastUtil.show(getLocalString(R.string.should_download_first))
        } else {
            this.saveImage()
        }
    }

    private fun onFavoriteClick(v: View) {
        // Toggles first and then asks again, so the icon matches the stored state rather than a
        // guess.
        FantasyApp.get().favoriteManager!!.toggle(wallpaper!!.id())
        val checked = FantasyApp.get().favoriteManager!!.isFavorite(wallpaper!!.id())
        findViewById<AppCompatImageView>(R.id.iv_action_collect).setImageResource(
            if (checked) R.drawable.ic_action_sign_ed else R.drawable.ic_action_sign
        )
        FantasyApp.get().postMessage(R.id.msg_favorite_theme)
    }

    /**
     * This is the listener left on the preview image, so each tap flips the overlay.
     */
    private fun onWallpaperClick(v: View) {
        toggleLauncher()
    }

    private fun onHideLauncherClick(v: View) {
        hideLauncher()
    }
    private fun toggleLauncher() {
        // When the overlay is shown, a tap hides it; otherwise a circle grows from its top-left
        // corner to a radius equal to its width.
        if (this.launcherVisible) {
            hideLauncher()
            return
        }
        val location = IntArray(2)
        findViewById<LinearLayout>(R.id.layout_launcher).getLocationInWindow(location)
        val reveal = ViewAnimationUtils.createCircularReveal(
            findViewById<LinearLayout>(R.id.layout_launcher), 0, 0, 0.0f,
            findViewById<LinearLayout>(R.id.layout_launcher).width.toFloat()
        )
        reveal.duration = 400L
        reveal.interpolator = AccelerateInterpolator()

        reveal
            .addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The view becomes visible as the reveal starts, so the growing circle has
                    // something to show.
                    findViewById<LinearLayout>(R.id.layout_launcher).visibility =
                        View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        reveal.start()
        // The flag changes as the animation starts, so a tap during the animation already sees the
        // new state.
        this.launcherVisible = true
    }

    private fun hideLauncher() {
        val location = IntArray(2)
        findViewById<LinearLayout>(R.id.layout_launcher).getLocationInWindow(location)
        // This reverses the reveal: the circle shrinks from the view's width to zero around its
        // top-left corner.
        val reveal = ViewAnimationUtils.createCircularReveal(
            findViewById<LinearLayout>(R.id.layout_launcher), 0, 0,
            findViewById<LinearLayout>(R.id.layout_launcher).width.toFloat(), 0.0f
        )
        reveal.setDuration(400)
        reveal.interpolator = DecelerateInterpolator(1.5f)
        reveal
            .addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The view is hidden only at the end, because it has to stay visible while the
                    // circle shrinks.
                    findViewById<LinearLayout>(R.id.layout_launcher).visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        reveal.start()
        this.launcherVisible = false
    }

    private fun startDownload() {
        this.showDownloadAd()
        // The ad dialog opens first, and then the download for this id starts; progress returns
        // through onDownloadEvent.
        DownloadManager.download(wallpaper!!.id(), true)
    }

    /**
     * Both fields are lateinit, so reading one before it is set throws; showRecommendedApps sets
     * both before adding an item to the list.
     */
    private class AppItem                 {
        lateinit var icon: Drawable
        lateinit var name: String
    }
}
