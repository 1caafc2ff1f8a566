/*
 * Shows a preview of the 3D wallpaper passed in the intent and lets the user download and apply
 * it. initViews reads the Wallpaper extra, then initView picks a starting state from the download
 * status. A completed download either renders at once or first fetches the wallpaper through the
 * wallpaper module. Download events and the fetch callback both lead to startRendering, which
 * builds the GL renderer once from per-frame file paths and swaps the static image for the GL
 * surface. Applying copies the frame paths into the wallpaper module, then either messages the
 * running 3D service or opens the system live-wallpaper chooser.
 */
package app.wallpaper

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.opengl.GLSurfaceView
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.FantasyApp
import com.bumptech.glide.Glide
import com.gartanor.Live3DWpService
import com.google.android.material.button.MaterialButton

import java.io.Serializable

import theme.fantasy.live.wallpaper.max.R

open class Preview3DActivity : BaseActivity(), CountDown.Listener, ActivityCallback<Any>,
    WallpaperRenderer.Listener {
    private lateinit var resourceBean: ResourceBean
    private lateinit var wallpaperBean: Wallpaper
    private var renderer: WallpaperRenderer? = null
    private var countdown: CountDown? = null
    /**
     * Guards startRendering so the renderer and GL surface are set up at most once, even if a
     * completed status, a download event and a fetch callback all arrive.
     */
    private var initialized = false
    /**
     * Decides what the apply button does: start a download while false, apply the wallpaper once
     * true.
     */
    private var downloaded = false

    private fun apply3D() {
        val paths = mutableListOf<String>()
        // Copies each frame path in index order, so the module receives frames in the same order
        // resourceBean holds them.
        for (i in 0 until resourceBean.count()) {
            paths.add(resourceBean.get(i).path)
        }
        val wallpaperModule = ModuleManager.getInstance().getModule("wallpaper_module") as WallpaperModule
        wallpaperModule.source.paths = paths
        wallpaperModule.source.name = resourceBean.name
        wallpaperModule.source.modelUrl = resourceBean.modelUrl
        // When the 3D service is already active, the chooser is not reopened: the new resource
        // goes into module state and a message tells the running service to switch.
        if (FantasyApp.get().isWallpaperServiceActive(WallpaperType.W3D)) {
            showSwitchDialog()
            appContext.getWallpaperModule().state.resource = resourceBean
            appContext.postMessage(R.id.msg_3d_setting_new_wallpaper)
        } else {
            try {
                appContext.getWallpaperModule().state.resource = resourceBean
                // Opens the system live-wallpaper chooser preset to Live3DWpService; any
                // exception, such as no activity handling the intent, is only logged.
                startActivity(
                    Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        .putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            ComponentName(this, Live3DWpService::class.java)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun applyClick() {
        if (!downloaded) {
            showDownloadDialog()
            // The download is keyed by wallpaper id; its progress and completion come back through
            // onDownloadEvent.
            DownloadManager.start(wallpaperBean.id)
        } else {
            apply3D()
        }
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        countdown = CountDown(this, this, 60)
        Glide.with(this).load(
            wallpaperBean.preview
        ).into(
            findViewById<AppCompatImageView>(R.id.iv_preview)
        )
        findViewById<MaterialButton>(R.id.button_apply).text = getLocalString(R.string.apply)
        findViewById<MaterialButton>(R.id.button_apply).setOnClickListener {
            applyClick()
        }
        findViewById<View>(R.id.layout_lock).visibility = View.GONE
        // A download already running when the screen opens hides the apply button; startRendering
        // shows it again.
        if (DownloadManager.getStatus(wallpaperBean.id) == DownloadStatusCodes.Status.RUNNING) {
            findViewById<MaterialButton>(R.id.button_apply).visibility = View.INVISIBLE
            findViewById<MaterialButton>(R.id.button_apply).text =
                concat("DOWNLOAD (", "${wallpaperBean.size} KB)")
        } else if (DownloadManager.getStatus(wallpaperBean.id) == DownloadStatusCodes.Status.COMPLETED) {
            downloaded = true
            // A completed download whose id is not yet in KEY_COMPLETED_IDS still goes through
            // fetchWallpaper before rendering; a listed id renders straight away.
            if (!PrefUtils.getList("KEY_COMPLETED_IDS", ArrayList<Long>()).contains(wallpaperBean.id)) {
                fetchWallpaper()
            } else {
                startRendering()
            }
        } else if (DownloadManager.getStatus(wallpaperBean.id) == DownloadStatusCodes.Status.UNKNOWN) {
            findViewById<MaterialButton>(R.id.button_apply).text =
                concat("DOWNLOAD (", "${wallpaperBean.size} KB)")
        }
    }

    override fun initViews() {
        val serializableExtra: Serializable? = intent.getSerializableExtra("EXTRA_KEY_WALLPAPER")
        // A missing extra closes the activity before any view is set up.
        if (serializableExtra == null) {
            finish()
            return
        }
        if (serializableExtra is Wallpaper) {
            wallpaperBean = serializableExtra
            resourceBean = ResourceBean()
        }
        showPreviewAd()
        initView()
    }

    override fun getLayoutId(): Int = R.layout.activity_preview_3d

    private fun prepareResources(): ResourceBean {
        // Adds one frame per index from 1 to frameCount inclusive, each at storage dir plus
        // id_index; for example, id 42 with 3 frames gives 42_1, 42_2 and 42_3, and frameCount 0
        // adds none.
        for (i in 1..wallpaperBean.frameCount) {
            resourceBean.addFrame("", "${appContext.getStorageDir()?.path}/${wallpaperBean.id}_$i")
        }
        resourceBean.name = wallpaperBean.title
        resourceBean.thumb = wallpaperBean.previewUrl
        resourceBean.modelUrl = wallpaperBean.category
        return resourceBean
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Closes the theme-setting ad controller and releases the downloading ad scene that
        // showDownloadDialog used.
        AdScene.SETTING_THEME.getController().close()
        AdScene.DOWNLOADING.release()
    }

    override fun onRequested() {
        // Called back by the renderer; because the surface uses RENDERMODE_WHEN_DIRTY, a frame is
        // drawn only after this request.
        findViewById<GLSurfaceView>(R.id.surface_3d).requestRender()
    }

    override fun onOrientationChanged(angle: FloatArray) {
        // In landscape, angle[1] and angle[2] pass through unchanged; in portrait they are swapped
        // and the first is negated. For example, angle [0, 0.2, 0.5] gives (0.2, 0.5) in landscape
        // and (-0.5, 0.2) in portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            renderer?.updateAngle(angle[1], angle[2])
        } else {
            renderer?.updateAngle(-angle[2], angle[1])
        }
    }

    override fun onStarted(corTaskSign: CorTaskSign?) {}

    override fun onCallback(corTaskSign: CorTaskSign) {
        // Only code 0 counts as success; failures and task types other than WallpaperTaskSign are
        // ignored.
        if (corTaskSign.code != 0) return
        if (corTaskSign is WallpaperTaskSign) {
            wallpaperBean.isReady = true
            startRendering()
        }
    }

    override fun onFailed(code: Int, msg: String?) {}

    override fun onDownloadEvent(downloadEvent: DownloadEvent) {
        super.onDownloadEvent(downloadEvent)
        // Events for other downloads arrive here too and are dropped by id.
        if (downloadEvent.downloadId != wallpaperBean.id) return
        // state 3: finished, state 1: in progress
        if (downloadEvent.state == 3) {
            downloaded = true
            // A finished download still needs a fetch; rendering starts in onCallback once the
            // fetch succeeds.
            fetchWallpaper()
        } else if (downloadEvent.state == 1) {
            findViewById<MaterialButton>(R.id.button_apply).text = getLocalString(R.string.downloading)
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {}

    override fun onResult(result: Any?) {}

    override fun onPause() {
        super.onPause()
        // The GL surface becomes visible only in startRendering, so before that pause and resume
        // skip it and touch just the countdown and renderer, which may still be null.
        if (findViewById<GLSurfaceView>(R.id.surface_3d).visibility == View.VISIBLE) {
            findViewById<GLSurfaceView>(R.id.surface_3d).onPause()
        }
        countdown?.stop()
        renderer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<GLSurfaceView>(R.id.surface_3d).visibility == View.VISIBLE) {
            findViewById<GLSurfaceView>(R.id.surface_3d).onResume()
        }
        countdown?.start()
        renderer?.onResume()
    }

    private fun showPreviewAd() {
        val previewAd = AdScene.PREVIEW_WALLPAPER.getController() as PreviewAdController
        if (previewAd.isReady()) {
            previewAd.show()
        }
    }

    private fun fetchWallpaper() {
        appContext.getWallpaperModule().fetch(wallpaperBean.id, this)
    }

    private fun showSwitchDialog() {
        AdDialog(this, getLocalString(R.string.switch_dialog_desc)).show()
    }

    private fun startRendering() {
        if (initialized) {
            return
        }
        initialized = true
        resourceBean = prepareResources()
        // Asks for an OpenGL ES 2.0 context with 8-bit red, green and blue channels and no alpha,
        // depth or stencil buffers.
        findViewById<GLSurfaceView>(R.id.surface_3d).setEGLContextClientVersion(2)
        findViewById<GLSurfaceView>(R.id.surface_3d).setEGLConfigChooser(8, 8, 8, 0, 0, 0)
        renderer = WallpaperRenderer(resourceBean, this)
        findViewById<GLSurfaceView>(R.id.surface_3d).setRenderer(renderer)
        findViewById<GLSurfaceView>(R.id.surface_3d).renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        renderer?.initialize()
        // With RENDERMODE_WHEN_DIRTY the renderer's own rate decides how often onRequested
        // triggers a redraw.
        renderer?.setFps(5)
        renderer?.setVisible(true)
        renderer?.draw()
        // The countdown and renderer are resumed here as well, because onResume has already run
        // before rendering was first set up.
        countdown?.start()
        renderer?.onResume()
        findViewById<GLSurfaceView>(R.id.surface_3d).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.iv_preview).visibility = View.GONE
        findViewById<MaterialButton>(R.id.button_apply).text = getLocalString(R.string.set_wallpaper)
        // The button is hidden while a download runs at opening; the finished frames bring it back.
        findViewById<MaterialButton>(R.id.button_apply).visibility = View.VISIBLE
    }

    private fun showDownloadDialog() {
        // The downloading ad is blocked from showing, and the delayed message is posted to arrive
        // 6000 ms (6 s) later.
        AdScene.DOWNLOADING.getController().setCanShow(false)
        DownloadDialog(this, wallpaperBean.id).show()
        appContext.postMessageDelayed(R.id.msg_wait_downloading_ad, 6000L)
    }

    override fun onError(msg: String?) {}

    companion object
}
