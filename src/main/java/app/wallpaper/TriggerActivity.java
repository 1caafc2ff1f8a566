/*
 * Runs a timed ad screen. On start it loads the TRIGGER interstitial and posts a delay message for
 * six seconds later. If that ad loads first, or an interstitial of the preview or splash scene
 * closes, a reward dialog replaces the animation. If the delay arrives first, a toast appears and
 * the close button is shown. The reward dialog credits two to REWARD_COUNT only when the
 * FUNCTION_TRIGGER ad is ready, and either button finishes the activity.
 */
package app.wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import theme.fantasy.live.wallpaper.max.R;

public class TriggerActivity extends BaseActivity {
    /**
     * True while no reward dialog has been shown; every path into showRewardDialog clears it, so a
     * later delay message only hides the animation.
     */
    public boolean finishedTrigger = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trigger;
    }

    @Override
    public void initViews() {
        AdScene.TRIGGER.getController().load(false);
        onTriggerShown();
        handler.postMessageDelayed(R.id.msg_ad_trigger_delay, 6000L);
        // Set after posting the delay, so a delay message arriving before any reward dialog takes
        // the toast branch.
        finishedTrigger = true;
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        adPending = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the TRIGGER scene's controller that initViews asked to load.
        AdScene.TRIGGER.getController().destroy();
    }

    public final void onTriggerShown() {
    }

    @Override
    public void onAdStateEvent(AdStateEvent event) {
    }

    @Override
    public void onAdMessage(int msgId, String sceneName) {
        // Only the TRIGGER scene opens the reward dialog on load,
        // and a failure for it only shows a toast.
        if (msgId == R.id.msg_ad_interstitial_loaded) {
            adPending = false;
            if (AdScene.TRIGGER.getSceneName().equals(sceneName)) {
                finishedTrigger = false;
                showRewardDialog();
            }
        } else if (msgId == R.id.msg_ad_trigger_delay) {
            adPending = false;
            // True here means no reward dialog came up within the six seconds.
            if (finishedTrigger) {
                ToastUtil.show(getLocalString(R.string.trigger_str_4));
                findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
            } else {
                LottieAnimationView lottieAnimationView = findViewById(R.id.lav_trigger);
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setVisibility(View.INVISIBLE);
            }
        } else if (msgId == R.id.msg_ad_interstitial_failed) {
            adPending = false;
            if (AdScene.TRIGGER.getSceneName().equals(sceneName)) {
                ToastUtil.show(getLocalString(R.string.trigger_str_4));
            }
        } else if (msgId == R.id.msg_ad_interstitial_closed) {
            // Closed interstitials from the PREVIEW_WALLPAPER or SPLASH scene also open the reward
            // dialog; adPending is cleared for a closed interstitial of any scene.
            if (AdScene.PREVIEW_WALLPAPER.getSceneName().equals(sceneName) || AdScene.SPLASH.getSceneName().equals(sceneName)) {
                finishedTrigger = false;
                showRewardDialog();
            }
            adPending = false;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // Handles the delay message the same way as onAdMessage does, for when it arrives as a
        // MessageEvent.
        if (messageEvent.getId() == R.id.msg_ad_trigger_delay) {
            adPending = false;
            if (finishedTrigger) {
                ToastUtil.show(getLocalString(R.string.trigger_str_4));
                findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
            } else {
                LottieAnimationView lottieAnimationView = findViewById(R.id.lav_trigger);
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void showRewardDialog() {
        LottieAnimationView lottieAnimationView = findViewById(R.id.lav_trigger);
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setVisibility(View.INVISIBLE);

        DialogBuilder rewardDialogBuilder = buildDialog(R.layout.dialog_trigger_reward, true);
        rewardDialogBuilder.show();
        AdScene functionSlot = AdScene.FUNCTION_TRIGGER;
        // Example: with REWARD_COUNT at 3, a loaded ad raises it to 5; with no stored value it
        // becomes 2. Without a loaded ad nothing is credited and the dialog shows the alternate
        // tip and picture.
        if (functionSlot.getController().isLoaded()) {
            Prefs.putInt("REWARD_COUNT", (Prefs.getInt("REWARD_COUNT", 0) + 2));
            functionSlot.getController().getAd().show();
            ToastUtil.show(getLocalString(R.string.win_two_coin));
            ((TextView) rewardDialogBuilder.getContentView().findViewById(R.id.tv_tip_2)).setText(getLocalString(R.string.trigger_str_2));
        } else {
            ((TextView) rewardDialogBuilder.getContentView().findViewById(R.id.tv_tip_2)).setText(getLocalString(R.string.trigger_str_3));
            ((ImageView) rewardDialogBuilder.getContentView().findViewById(R.id.iv_pic)).setImageResource(R.drawable.pic_trigger_back_t);
        }

        TextView okTextView = rewardDialogBuilder.getContentView().findViewById(R.id.btn_ok);
        // OK finishes the activity, as the close icon does.
        okTextView.setOnClickListener(this::onRewardOkClicked);
        okTextView.setText(getLocalString(R.string.app_ok));
        ((TextView) rewardDialogBuilder.getContentView().findViewById(R.id.tv_tip)).setText(getLocalString(R.string.trigger_str_1));
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onRewardOkClicked(View v) {
        finish();
    }
}
