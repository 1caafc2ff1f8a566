/*
 * An AdItem for native-format ads, built from the scene and view with no url.
 */
package app.wallpaper;

import android.view.View;

/** A native ad. */
public class BaseNativeAd extends AdItem {
    public BaseNativeAd(BaseAdScene scene, View view) {
        super(scene, view, null);
    }
}
