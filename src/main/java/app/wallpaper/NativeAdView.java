/*
 * On each bind, the frame adds the ad's view centred at full width, then an X label pinned
 * top-end. The label is added last, so it draws above the ad. Both click handlers read
 * eventListener when clicked, so it may be set before or after bind.
 */
package app.wallpaper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Lays out a native ad with a close button and reports clicks and closes. */
public class NativeAdView extends FrameLayout {
    private NativeAdEventListener eventListener;
    /**
     * One config per view, created empty and passed unchanged to every listener call.
     */
    private final AdConfig config = new AdConfig();

    public NativeAdView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void bind(AdSlot adSlot, BaseNativeAd nativeAd) {
        // Clears the previous ad and close label so repeated binds do not stack views.
        removeAllViews();
        View adView = nativeAd.getAdView();
        adView.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onAdClicked(config);
            }
        });
        addView(adView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        TextView close = new TextView(getContext());
        close.setText("X");
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onAdClosed(config);
            }
        });
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    public void setEventListener(NativeAdEventListener listener) {
        this.eventListener = listener;
    }
}
