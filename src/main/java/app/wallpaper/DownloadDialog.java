/*
 * Shows a non-cancelable progress dialog for one download, identified by downloadId, with an ad
 * slot next to the progress bar. From construction until dismiss it listens on the default
 * EventBus. Download events move the bar and mark completion, and ad events either insert the ad
 * view or unlock the close control. A wait message posted three seconds after show also unlocks
 * closing. Closing before completion finishes the host activity as well.
 */
package app.wallpaper;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.FantasyApp;
import com.daimajia.numberprogressbar.NumberProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import theme.fantasy.live.wallpaper.max.R;

public class DownloadDialog extends BaseDialog {
    /**
     * Set only by onDownloadComplete; it decides whether closing also finishes the activity and
     * whether an ad click dismisses the dialog.
     */
    public boolean completed = false;
    public final long downloadId;
    public NumberProgressBar progressBar;

    @Override
    public void show() {
        super.show();
        // Loads the DOWNLOADING ad and posts msg_download_ad_wait with a 3000 ms delay; when that
        // id comes back as an event, handleDownloadWaitEvent unlocks closing even if no ad ever
        // loads.
        AdScene.DOWNLOADING.getController().load(false);
        FantasyApp.get().postMessageDelayed(R.id.msg_download_ad_wait, 3000L);
    }

    public DownloadDialog(Activity activity, long id) {
        super(activity);
        dialog = DialogBuilder.with(activity)
                .setCancelable(false)
                .setContentHolder(new DialogLayout(R.layout.dialog_downloading))
                .setGravity(Gravity.CENTER)
                .setBackgroundColorRes(R.color.trans);
        downloadId = id;
        // Registered once here and unregistered in dismiss, so after a dismiss this instance
        // receives no further events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initViews() {
        progressBar = (NumberProgressBar) contentView.findViewById(R.id.npb_loading);
        contentView.findViewById(R.id.tv_close_ad).setOnClickListener(this::onCloseAdClicked);
    }

    private void onCloseAdClicked(View view) {
        closeDialog();
    }

    public final void showAdView() {
        ViewGroup viewGroup = contentView.findViewById(R.id.layout_ad_container);
        // Removing an earlier ad view keeps a repeated scene-loaded event from stacking two ads in
        // the container.
        if (viewGroup.getChildCount() >= 1) {
            viewGroup.removeAllViews();
        }
        View adView = AdScene.DOWNLOADING.getController().getAdView();
        //广告出现的时候有动画效果
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewGroup.setLayoutTransition(new LayoutTransition());
        viewGroup.addView(adView, lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(@NonNull MessageEvent messageEvent) {
        // Dispatches on the event subtype; any other MessageEvent goes to the wait handler, which
        // ignores every id but msg_download_ad_wait. Null AdEvent data becomes "", so the
        // scene-name checks simply fail.
        if (messageEvent instanceof DownloadEvent) {
            handleDownloadEvent((DownloadEvent) messageEvent);
        } else if (messageEvent instanceof AdEvent) {
            handleAdEvent(messageEvent.getId(), messageEvent.getData() != null ? (String) messageEvent.getData() : "");
        } else {
            handleDownloadWaitEvent(messageEvent);
        }
    }

    public final void closeDialog() {
        // Leaving before the download completes finishes the activity too; after completion only
        // the dialog goes away.
        if (!completed) {
            activity.finish();
        }
        dismiss();
    }

    public void onDownloadComplete() {
        // Completion makes the dialog cancelable and enables the close control, so the user can
        // leave without the activity being finished.
        dialog.setCancelable(true);
        TextView completedTextView = contentView.findViewById(R.id.tv_download_status);
        completedTextView.setText("Completed");
        TextView closeAdView = contentView.findViewById(R.id.tv_close_ad);
        closeAdView.setEnabled(true);
        completed = true;
    }

    public final void updateProgress(int value) {
        // progressBar is null until initViews runs, so progress arriving earlier is dropped.
        if (progressBar != null) {
            progressBar.setProgress(value);
        }
    }

    public final void handleAdEvent(int msgId, String extra) {
        if (msgId == R.id.msg_ad_common_scene_loaded) {
            if (AdScene.DOWNLOADING.getSceneName().equals(extra)) {
                showAdView();
            }
        } else if (msgId == R.id.msg_ad_common_request_all_fail) {
            if (AdScene.DOWNLOADING.getSceneName().equals(extra)) {
                resetDownloadStatus();
            }
        } else if (msgId == R.id.msg_ad_common_scene_click) {
            // An ad click closes the dialog only once the download is done; before that the dialog
            // stays up.
            if (completed) {
                dismiss();
            }
        }
    }

    public final void handleDownloadEvent(DownloadEvent downloadEvent) {
        // Events for other download ids are ignored. Status 3 marks completion and status 1
        // carries progress; any other status changes nothing.
        if (downloadId != downloadEvent.getDownloadId()) { // not current download
            return;
        }
        if (downloadEvent.getStatus() == 3) { // completed download
            onDownloadComplete();
        } else if (downloadEvent.getStatus() == 1) { // running download
            updateProgress(downloadEvent.getProgress());
        }
    }

    public final void handleDownloadWaitEvent(MessageEvent msg) {
        if (msg.getId() == R.id.msg_download_ad_wait) {
            resetDownloadStatus();
        }
    }

    public void resetDownloadStatus() {
        // Only a completed dialog becomes cancelable here; before completion the close control is
        // enabled but the dialog stays non-cancelable, so leaving goes through closeDialog.
        if (completed) {
            dialog.setCancelable(true);
        }
        TextView completedTextView = contentView.findViewById(R.id.tv_download_status);
        TextView closeAdView = contentView.findViewById(R.id.tv_close_ad);
        closeAdView.setEnabled(true);
        completedTextView.setEnabled(true);
    }
}
