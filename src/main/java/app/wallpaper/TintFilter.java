/*
 * Keeps the icon's alpha and replaces its colour with the given one through PorterDuff SRC_IN.
 */
package app.wallpaper;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Colour filter that paints an icon in one colour (SRC_IN).
 */
public class TintFilter extends PorterDuffColorFilter {

    public TintFilter(int color) {
        super(color, PorterDuff.Mode.SRC_IN);
    }
}
