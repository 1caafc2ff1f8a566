package app.wallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** One loaded ad of a scene (or an empty one when the scene has none). */
public class AdItem {
    protected final BaseAdScene scene;
    protected final View view;
    protected final String url;

    public AdItem(BaseAdScene scene, View view, String url) {
        this.scene = scene;
        this.view = view;
        this.url = url;
    }

    /** The ad's view, taken out of any earlier parent; null for an empty item. */
    public View getAdView() {
        if (view != null) {
            ViewParent parent = view.getParent();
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
        return scene != null && scene.getAdSlot().isEnabled();
    }

    /** Shows the scene's loaded ad (full-screen scenes only). */
    public void show() {
        if (scene != null) {
            scene.show();
        }
    }
}
