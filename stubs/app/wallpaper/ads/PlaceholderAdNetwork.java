/*
 * Stand-in for the outside ad networks (AdMob, Facebook Audience Network and the other mediation
 * networks) the app's ad layer asks for ads. There is no SDK and no network here: a request is
 * answered asynchronously on the main looper with a plain placeholder ad (a coloured view with the
 * text "Ad"; web ads carry a URL instead), or fails when the caller (a test) sets failRequests.
 */
package app.wallpaper.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class PlaceholderAdNetwork {
    public static final int FORMAT_BANNER = 0;
    public static final int FORMAT_NATIVE = 1;
    public static final int FORMAT_WEB = 2;

    /** When true, every following request fails ("no fill"). */
    public static volatile boolean failRequests = false;
    /** When 0..2, every following fill has this format instead of the requested one. */
    public static volatile int forceFormat = -1;
    /** Time before a request is answered. */
    public static volatile long fillDelayMs = 0L;
    /** The page a web ad points at. */
    public static volatile String webAdUrl = "data:text/html,Ad";

    private PlaceholderAdNetwork() {
    }

    public interface Callback {
        void onFilled(PlaceholderAd ad);

        void onFailed(String reason);
    }

    /** One filled ad. */
    public static final class PlaceholderAd {
        public final int format;
        public final String url;

        PlaceholderAd(int format, String url) {
            this.format = format;
            this.url = url;
        }

        /** A coloured view with the text "Ad". */
        public View createView(Context context) {
            TextView view = new TextView(context);
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setMinHeight(150);
            view.setBackgroundColor(format == FORMAT_BANNER ? Color.rgb(0x33, 0x66, 0xcc)
                    : format == FORMAT_NATIVE ? Color.rgb(0x2e, 0x8b, 0x57) : Color.rgb(0x99, 0x66, 0x33));
            return view;
        }
    }

    /** Restores the default behaviour (fill everything at once). */
    public static void reset() {
        failRequests = false;
        forceFormat = -1;
        fillDelayMs = 0L;
        webAdUrl = "data:text/html,Ad";
    }

    /** Answers on the main looper; the outcome is decided when the request is made. */
    public static void request(int format, final Callback callback) {
        final boolean fail = failRequests;
        final int fmt = forceFormat >= 0 ? forceFormat : format;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    callback.onFailed("no fill");
                } else {
                    callback.onFilled(new PlaceholderAd(fmt, fmt == FORMAT_WEB ? webAdUrl : null));
                }
            }
        }, fillDelayMs);
    }
}
