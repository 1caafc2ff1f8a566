/*
 * A non-cancelable dialog that asks the SETTING_THEME ad scene for an ad when shown and puts the
 * loaded ad view in its container. It listens on EventBus from construction until dismiss. Ad
 * events for its own scene insert the ad, switch the action button to a success state, or close
 * the dialog. A wait message five seconds after show also switches to success.
 */
package app.wallpaper

import android.animation.LayoutTransition
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import theme.fantasy.live.wallpaper.max.R

class AdDialog(activity: Activity, title: String, desc: String) :
    BaseDialog(activity) {
    /**
     * Filled by init(); the init block sits below these initializers, so their empty defaults are
     * assigned first and then overwritten with the constructor arguments.
     */
    private var title = ""
    private var desc = ""
    private var notifySwitchDone = false

    constructor(activity: Activity) : this(activity, "", "")

    constructor(activity: Activity, title: String) : this(activity, title, "")

    override fun dismiss() {
        super.dismiss()
        // Pairs with the register call in init(), so the dialog stops receiving ad and wait events
        // once closed.
        EventBus.getDefault().unregister(this)
    }

    override fun initViews() {
        val tvAction = contentView.findViewById<View>(R.id.tv_action)
        tvAction.setOnClickListener { closeAd() }
        if (title.isNotEmpty()) {
            val textView = contentView.findViewById<TextView>(R.id.tv_action)
            textView.setText(title)
        }
    }

    override fun show() {
        super.show()
        AdScene.SETTING_THEME.getScene().requestAd(false)
        // Fallback timer: after 5000 ms onOtherEvent gets msg_wait_setting_ad and calls
        // showSuccess even if no ad has arrived.
        AppContextHolder.getInstance().postMessageDelayed(R.id.msg_wait_setting_ad, 5 * 1000L)
    }

    private fun showSettingAd() {
        val contentView: View = AdScene.SETTING_THEME.getScene().getAdView()
        val container = this.contentView.findViewById<ViewGroup>(R.id.layout_ad_container)
        // Clears any earlier ad view, so a second loaded event replaces the ad rather than
        // stacking another.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: MessageEvent) {
        if (event is AdEvent) {
            // Null data is passed on as an empty scene name; any other data must be a String or
            // the cast throws.
            val arg = if (event.getData() == null) "" else event.getData() as String
            onAdEvent(event.getId(), arg)
        } else {
            onOtherEvent(event)
        }
    }

    private fun closeAd() {
        val container = contentView.findViewById<ViewGroup>(R.id.layout_ad_container)
        container.removeAllViews()
        AdScene.SETTING_THEME.getScene().reload()
        // Posts message id 3002 half a second later, then unregisters through dismiss.
        AppContextHolder.getInstance().postMessageDelayed(3002, 500L)
        dismiss()
    }

    private fun init(activity: Activity, title: String, desc: String) {
        this.title = title
        this.desc = desc
        dialog = DialogBuilder.with(activity)
            .setContentHolder(DialogLayout(R.layout.dialog_common_ad))
            .setGravity(Gravity.CENTER)
            .setBackgroundColorRes(R.color.trans).setCancelable(false)
        EventBus.getDefault().register(this)
    }

    private fun onAdEvent(tag: Int, scene: String) {
        // Events for other scenes are dropped. A total load failure is treated like success so the
        // dialog can still be closed.
        if (AdScene.SETTING_THEME.getSceneName() != scene) return
        if (tag == R.id.msg_ad_common_request_all_fail) {
            showSuccess()
        } else if (tag == R.id.msg_ad_common_scene_loaded) {
            showSettingAd()
        } else if (tag == R.id.msg_ad_common_scene_click) {
            dismiss()
        }
    }

    private fun onOtherEvent(b: MessageEvent) {
        if (b.getId() == R.id.msg_wait_setting_ad) {
            showSuccess()
        }
    }

    fun showSuccess() {
        val tvAction = contentView.findViewById<MaterialButton>(R.id.tv_action)
        tvAction.isEnabled = true
        tvAction.setText("success")
        tvAction.setBackgroundColor(context.resources.getColor(R.color.app_primary_color))
        if (notifySwitchDone) AppContextHolder.getInstance().postMessage(R.id.msg_swith_done)
        val tvDesc = contentView.findViewById<TextView>(R.id.tv_desc)
        // The description shows only when one was given; otherwise GONE removes its view from the
        // layout.
        if (desc.isNotEmpty()) {
            tvDesc.setText(desc)
            tvDesc.setVisibility(View.VISIBLE)
        } else {
            tvDesc.setVisibility(View.GONE)
        }
    }

    init {
        init(activity, title, desc)
    }
}
