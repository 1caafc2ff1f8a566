/*
 * An AdItem with a view and no url; its scene handles isEnabled and show.
 */
package app.wallpaper;

import android.view.View;

/** A banner ad. */
public class BannerAd extends AdItem {
    public BannerAd(BaseAdScene scene, View view) {
        super(scene, view, null);
    }
}
