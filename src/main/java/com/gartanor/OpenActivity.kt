/*
 * Screen that shows the open ad. On resume it shows a loaded ad at once or waits, and it finishes
 * when the ad closes or the wait runs out.
 */
package com.gartanor

import app.wallpaper.AdScene
import app.wallpaper.AdStateEvent
import app.wallpaper.BaseActivity
import app.wallpaper.MessageEvent
import app.wallpaper.OpenScene
import theme.fantasy.live.wallpaper.max.R

class OpenActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_open
    }

    override fun onAdMessage(id: Int, sceneName: String) {
        // A load that arrives while waiting shows the ad immediately.
        if (id == R.id.msg_ad_open_loaded) {
            (AdScene.OPEN.getScene() as OpenScene).show(this)
        } else if (id == R.id.msg_ad_open_closed) {
            finish()
        }
    }

    override fun onAdStateEvent(event: AdStateEvent) {}
    override fun onResumeAd() {
        adFlowStarted = true
        val scene = AdScene.OPEN
        if (scene.isLoaded()) {
            (scene.getScene() as OpenScene).show(this)
        } else {
            // A load in progress gets 6000 ms, otherwise 1000 ms; if the delay elapses first,
            // onDelayElapsed finishes the activity.
            val delay = if (scene.isLoading()) 6000 else 1000
            handler.postMessageDelayed(R.id.msg_ad_open_wait_delay, delay.toLong())
        }
    }

    override fun onDelayElapsed(tag: Int) {
        if (tag == R.id.msg_ad_open_wait_delay) {
            finish()
        }
    }

    companion object {}

    override fun onMessageEvent(event: MessageEvent) {
    }
}
