package app.wallpaper

import android.animation.LayoutTransition
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import org.greenrobot.eventbus.ThreadMode

class AdDialog(activity: Activity, title: String, desc: String) :
    BaseDialog(activity) {
    private var title = ""
    private var desc = ""
    private var notifySwitchDone = false

    constructor(activity: Activity) : this(activity, "", "")

    constructor(activity: Activity, title: String) : this(activity, title, "")

    override fun onDismiss() {
        super.onDismiss()
        un0.c().r(this)
    }

    override fun onBindView() {
        val tvAction = rootView.findViewById<View>(ResIds.tv_action)
        tvAction.setOnClickListener { closeAd() }
        if (title.isNotEmpty()) {
            val textView = rootView.findViewById<TextView>(ResIds.tv_action)
            // The title replaces the text of the action button, not a separate title view.
            textView.setText(title)
        }
    }

    override fun onShow() {
        super.onShow()
        AdScene.SETTING_THEME.getScene().requestAd(false)
        // Five-second fallback. If no ad event arrives, msg_wait_setting_ad still enables the
        // button through showSuccess.
        AppContextHolder.getInstance().postMessageDelayed(ResIds.msg_wait_setting_ad, 5 * 1000L)
    }

    private fun showSettingAd() {
        val contentView: View = AdScene.SETTING_THEME.getScene().getAdView()
        val container = rootView.findViewById<ViewGroup>(ResIds.layout_ad_container)
        // Old views are cleared first, so the container holds at most one ad view.
        if (container.childCount >= 1) {
            container.removeAllViews()
        }
        val param = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        container.setLayoutTransition(LayoutTransition())
        container.addView(contentView, param)
    }

    @eo0(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: MessageEvent) {
        if (event is AdEvent) {
            val a = event
            // Null data becomes an empty string; non-String data throws.
            val arg = if (a.getData() == null) "" else a.getData() as String
            onAdEvent(a.getId(), arg)
        } else {
            onOtherEvent(event)
        }
    }

    private fun closeAd() {
        val container = rootView.findViewById<ViewGroup>(ResIds.layout_ad_container)
        container.removeAllViews()
        AdScene.SETTING_THEME.getScene().reload()
        AppContextHolder.getInstance().postMessageDelayed(3002, 500L)
        onDismiss()
    }

    private fun init(activity: Activity, title: String, desc: String) {
        this.title = title
        this.desc = desc
        dialog = DialogBuilder.with(activity)
            .setContentLayout(DialogLayout(ResLayouts.dialog_common_ad))
            .setGravity(Gravity.CENTER)
            .setBackground(ResColors.trans).setCancelable(false)
        un0.c().p(this)
    }

    private fun onAdEvent(tag: Int, scene: String) {
        // Events for scenes other than SETTING_THEME are ignored.
        if (AdScene.SETTING_THEME.getSceneName() != scene) return
        // A failed request also shows success, so the dialog never waits on an ad that will not
        // come.
        if (tag == ResIds.msg_ad_common_request_all_fail) {
            showSuccess()
        } else if (tag == ResIds.msg_ad_common_scene_loaded) {
            showSettingAd()
        } else if (tag == ResIds.msg_ad_common_scene_click) {
            onDismiss()
        }
    }

    private fun onOtherEvent(b: MessageEvent) {
        if (b.getId() == ResIds.msg_wait_setting_ad) {
            showSuccess()
        }
    }

    private fun showSuccess() {
        val tvAction = rootView.findViewById<MaterialButton>(ResIds.tv_action)
        tvAction.isEnabled = true
        tvAction.setText("success")
        tvAction.setBackgroundColor(context.resources.getColor(ResColors.app_primary_color))
        if (notifySwitchDone) AppContextHolder.getInstance().subMessage(ResIds.msg_swith_done)
        val tvDesc = rootView.findViewById<TextView>(ResIds.tv_desc)
        // An empty desc hides the view entirely instead of leaving a blank line.
        if (desc.isNotEmpty()) {
            tvDesc.setText(desc)
            tvDesc.setVisibility(View.VISIBLE)
        } else {
            tvDesc.setVisibility(View.GONE)
        }
    }

    /**
     * This block comes after the property initialisers, so the title and desc set by init() are
     * not reset to empty.
     */
    init {
        init(activity, title, desc)
    }
}
