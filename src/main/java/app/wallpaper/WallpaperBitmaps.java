/*
 * Reads the screen size from the display metrics and scales a bitmap to it. Before scaling, it
 * crops the centred region that matches the screen's aspect ratio, so nothing is stretched.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Fits a wallpaper bitmap to the screen: centre crop to the screen's aspect ratio, then scale.
 */
public class WallpaperBitmaps {

    public static Point screenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static Bitmap fitToScreen(Bitmap bitmap, Point size) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        if (size.x <= 0 || size.y <= 0 || bw <= 0 || bh <= 0) {
            return bitmap;
        }
        // Largest centred part of the bitmap with the screen's aspect ratio.
        int cw = bw;
        // Example: a 1000x1000 bitmap on a 1080x1920 screen gives ch = 1777 > 1000, so ch = 1000
        // and cw = 562, and the crop starts at x 219. The long math keeps the products from
        // overflowing.
        int ch = (int) ((long) bw * size.y / size.x);
        if (ch > bh) {
            ch = bh;
            cw = (int) ((long) bh * size.x / size.y);
        }
        cw = Math.max(1, cw);
        ch = Math.max(1, ch);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bw - cw) / 2, (bh - ch) / 2, cw, ch);
        return Bitmap.createScaledBitmap(cropped, size.x, size.y, true);
    }
}
