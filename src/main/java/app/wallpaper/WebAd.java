package app.wallpaper;

import android.view.View;

/** A web ad: a page URL shown in WebAdActivity. */
public class WebAd extends AdItem {
    public WebAd(BaseAdScene scene, View view, String url) {
        super(scene, view, url);
    }
}
