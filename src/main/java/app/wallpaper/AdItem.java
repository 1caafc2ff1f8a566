/*
 * Pairs a scene with an optional ad view and url. Both are null for the empty item that
 * AdScene.getAd returns when nothing is loaded, while isEnabled and show always defer to the
 * scene.
 */
package app.wallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** One loaded ad of a scene (or an empty one when the scene has none). */
public class AdItem {
    private final BaseAdScene scene;
    private final View view;
    private final String url;

    public AdItem(BaseAdScene scene, View view, String url) {
        this.scene = scene;
        this.view = view;
        this.url = url;
    }

    /** The ad's view, taken out of any earlier parent; null for an empty item. */
    public View getAdView() {
        if (view != null) {
            ViewParent parent = view.getParent();
            // A View can have only one parent, so detaching it here lets callers add the same ad
            // view to a new container without an IllegalStateException.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        return view;
    }

    public String getUrl() {
        return url;
    }

    /** Whether the scene's slot is on. */
    public boolean isEnabled() {
        return scene.getAdSlot().isEnabled();
    }

    /** Shows the scene's loaded ad (full-screen scenes only). */
    public void show() {
        scene.show();
    }
}
