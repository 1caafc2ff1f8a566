/*
 * Renders an animated frame for a wallpaper canvas. Changes to size, gap and width all pass
 * through rebuildPaths, which derives the radius, the inset, clipPath (the ring between the outer
 * rounded rectangle and the inner shape), borderPath (the inner shape) and the bitmap crop
 * rectangles. draw needs these paths and does nothing until clipPath exists. Each tick advances
 * the gradient's rotation and moves a darkening alpha back and forth between 0 and 200, and the
 * next draw applies both. Style and width come from Prefs through loadBorderStyle and applyConfig,
 * and a style change marks the shader for rebuilding.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.SweepGradient;

import java.lang.reflect.Field;

/**
 * Draws an animated border: a rotating sweep gradient clipped to a frame shape,
 * with an optional darkened bitmap inside the frame.
 */
public class BorderView {
    public int width;
    public int height;
    public int radius;
    public int inset;
    public float topGap = 0f;
    public Path borderPath;
    public Path clipPath;
    public float rotation;
    public BorderConfig borderConfig;
    public final Paint paint = new Paint();
    public SweepGradient shader;
    public Bitmap bitmap;
    /**
     * Set when borderConfig is replaced, so the next draw builds a new gradient from its colors
     * and positions.
     */
    public boolean shaderDirty = false;
    /**
     * Darkening alpha laid over the gradient in draw, which tick keeps between 0 and 200.
     */
    public float alpha;
    /**
     * Direction of the alpha ramp: true while alpha falls toward 0, false while it rises toward
     * 200.
     */
    public boolean fadingOut;
    public Rect srcRect;
    public Rect dstRect;
    public boolean showBitmap;

    public BorderView(Bitmap bitmap, BorderConfig config) {
        this.bitmap = bitmap;
        rotation = 0f;
        alpha = 0f;
        fadingOut = false;
        borderConfig = config;
        paint.setAntiAlias(true);
        showBitmap = true;
    }

    public void draw(Canvas canvas) {
        if (canvas == null || clipPath == null || borderConfig == null) return;

        canvas.save();

        // Fills the whole canvas black first, so the inner area stays black when no bitmap is
        // drawn.
        canvas.drawColor(Color.argb(255, 0, 0, 0));

        // The gradient is built lazily, centred on the view, and rebuilt only after a style
        // change. If building throws, the paint keeps its previous shader, or none.
        if (shader == null || shaderDirty) {
            try {
                shader = new SweepGradient(width >> 1, height >> 1,
                        borderConfig.getColors(), borderConfig.getPositions());
                shaderDirty = false;
                paint.setShader(shader);
            } catch (Exception e) {
            }
        }

        canvas.clipPath(clipPath);
        // Rotating the canvas about the centre turns the sweep gradient. The circle's radius is
        // half the diagonal, so it covers the view at any angle.
        canvas.rotate(rotation, width >> 1, height >> 1);
        canvas.drawCircle(width >> 1, height >> 1, radius, paint);
        // Darkens the clipped ring by the current fade alpha; at 0 the gradient shows at full
        // strength.
        canvas.drawColor(Color.argb((int) alpha, 0, 0, 0));

        // Restoring drops both the rotation and the ring clip before the bitmap is drawn.
        canvas.restore();

        // The bitmap goes inside the inner shape, mapped from srcRect to dstRect as set by
        // rebuildPaths, with a fixed dark veil of alpha 130 over it.
        if (bitmap != null && !bitmap.isRecycled() && showBitmap) {
            canvas.save();
            canvas.clipPath(borderPath);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.drawColor(Color.argb(130, 0, 0, 0));
            canvas.restore();
        }
    }

    public int getHeight() {
        return height;
    }

    /**
     * Reads the status bar height in pixels from the platform dimension resource. If that yields
     * nothing, it takes the resource id reflectively from the internal R$dimen class, and it
     * returns 0 when both fail.
     */
    public final int getStatusBarHeight() {
        int h = 0;
        int resourceId = AppContextHolder.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                h = AppContextHolder.getInstance().getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
            }
        }

        if (h <= 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = c.newInstance();
                Field field = c.getField("status_bar_height");
                int statusBarHeightId = Integer.parseInt(field.get(dimenInstance).toString());
                h = AppContextHolder.getInstance().getResources().getDimensionPixelSize(statusBarHeightId);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return h;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Recomputes all geometry from width, height, topGap and the config's inset divisor. While
     * either dimension is 0 it returns early and keeps the old paths.
     */
    public final void rebuildPaths() {
        if (width == 0 || height == 0) {
            return;
        }

        // Half the diagonal: for 1080x1920, sqrt(4852800) truncates to 2202, so the radius is
        // 1101.
        radius = (int) Math.sqrt(width * width + height * height) / 2;
        int phoneWidth = DisplayUtils.getScreenWidth(AppContextHolder.getInstance());

        int cutoutHeight;
        int cornerRadius;
        int cutoutCornerRadius;
        // A view whose width differs from the screen width gets a 1.5 times larger inset and takes
        // its proportions from its own width. A full-screen view sizes the top cut-out to clear
        // the status bar.
        if (phoneWidth != width) {

            cutoutHeight = width / 10;
            cornerRadius = width / 10;
            cutoutCornerRadius = width / 8;
            inset = (int) (width / borderConfig.getInsetDivisor() * 1.5f);
        } else {
            int heightSB = getStatusBarHeight();
            // With the default saved width of 25 the divisor is 40, so a 1080-wide view gets an
            // inset of 27.
            inset = (int) (width / borderConfig.getInsetDivisor());
            if (heightSB <= 0) {
                // Without a status bar height, 1080 / 11 gives a 98 px cut-out.
                cutoutHeight = width / 11;
            } else {
                cutoutHeight = heightSB + inset;
            }
            cornerRadius = width / 15;
            cutoutCornerRadius = width / 8;
        }
        Path p = new Path();
        p.addRoundRect(inset, inset, width - inset, height - inset,
                new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
        // The cut-out runs from width/8 + topGap to its mirror on the right. It is added only
        // while its bordered inner edge stays left of the centre, so for width 1080 and inset 27,
        // topGap must stay below 378.
        if ((width >> 3) + topGap + inset < width >> 1) {
            Path cutoutPath = new Path();
            cutoutPath.addRoundRect((width >> 3) + topGap, 0, width - (width >> 3) - topGap,
                    cutoutHeight, new float[]{0f, 0f, 0f, 0f, cutoutCornerRadius, cutoutCornerRadius, cutoutCornerRadius, cutoutCornerRadius}, Path.Direction.CW);
            Path cutoutBorderPath = new Path();
            cutoutBorderPath.addRoundRect((width >> 3) + topGap + inset, -inset, width - (width >> 3) - topGap -
                            inset, cutoutHeight - inset, new float[]{0f, 0f, 0f, 0f, cutoutCornerRadius, cutoutCornerRadius, cutoutCornerRadius, cutoutCornerRadius},
                    Path.Direction.CW);
            // cutoutPath removes the top band from the inner frame. cutoutBorderPath adds back a band shrunk by the
            // inset, which leaves a border of inset width around the cut-out.
            p.op(cutoutPath, Path.Op.DIFFERENCE);
            p.op(cutoutBorderPath, Path.Op.UNION);
        }
        // borderPath is the inner shape that holds the bitmap; clipPath is the outer rounded
        // rectangle minus that shape, the ring the gradient fills.
        borderPath = new Path(p);
        clipPath = new Path();
        clipPath.addRoundRect(0, 0, width, height, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius},
                Path.Direction.CW);
        clipPath.op(p, Path.Op.DIFFERENCE);
        // The crop rectangles are set only for a bitmap of nonzero size; otherwise srcRect and
        // dstRect keep their earlier values.
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (bitmapHeight == 0 || bitmapWidth == 0) {
                return;
            }
            float scaleY = (float) height / bitmapHeight;
            float scaleX = (float) width / bitmapWidth;
            // This is a centred crop to the view's aspect ratio. For a 1080x1920 view and a
            // 1920x1080 bitmap, scaleY is about 1.78, so the slice is 607 px wide, starting at x 656.
            if (scaleY > scaleX) {
                int sliceWidth = (int) (width / scaleY);
                int left = (bitmapWidth - sliceWidth) / 2;
                srcRect = new Rect(left, 0, left + sliceWidth, bitmapHeight);
            } else {
                int sliceHeight = (int) (height / scaleX);
                int top = (bitmapHeight - sliceHeight) / 2;
                srcRect = new Rect(0, top, bitmapWidth, top + sliceHeight);
            }
            dstRect = new Rect(0, 0, width, height);
        }
    }

    /**
     * Frees the bitmap's pixels and drops the reference, after which draw skips the bitmap step.
     */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * A size change recomputes all paths and crop rectangles at once, and the next draw uses them.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        rebuildPaths();
    }

    public void setTopGap(float topGap) {
        this.topGap = topGap;
        rebuildPaths();
    }

    /**
     * Advances one frame. Rotation grows by the configured speed and restarts at exactly 0 on
     * reaching 360, dropping any overshoot. With a fade speed of 10, alpha climbs from 0 to 200 in
     * 20 ticks and then falls back; a negative fade speed leaves alpha where it is.
     */
    public void tick() {
        rotation += borderConfig.getRotationSpeed();
        if (rotation >= 360) {
            rotation = 0f;
        }

        if (borderConfig.getFadeSpeed() >= 0) {
            alpha = fadingOut ? alpha - borderConfig.getFadeSpeed() : alpha + borderConfig.getFadeSpeed();
            if (alpha < 0) {
                alpha = 0;
            } else if (alpha > 200) {
                alpha = 200;
            }
        }

        if (!fadingOut && alpha >= 200) {
            fadingOut = true;
        } else if (fadingOut && alpha <= 0) {
            fadingOut = false;
        }
    }

    public void loadBorderStyle() {
        int styleIndex = Prefs.getInt("KEY_BORDER_STYLE", 0).intValue();
        borderConfig = BorderStyleFactory.createGradient(styleIndex);
        shaderDirty = true;
        // The fresh config has the default width: apply the saved width and gap again.
        applyConfig();
    }

    public void applyConfig() {
        if (borderConfig != null) {
            // The saved width is inverted into a divisor: 25 gives 40 and 45 gives 20, so a larger
            // saved width makes a thicker frame.
            float borderWidth = 65f - Prefs.getFloat("KEY_BORDER_WIDTH", 25.0f).floatValue();
            borderConfig.setInsetDivisor(borderWidth);
        }
        topGap = Prefs.getFloat("KEY_BORDER_TOP_GAP", 0.0f).floatValue();
        rebuildPaths();
    }

    /**
     * The argument is stored as the divisor directly, without the subtraction from 65 that
     * applyConfig performs.
     */
    public void setBorderWidth(float borderWidth) {
        if (borderConfig != null) {
            borderConfig.setInsetDivisor(borderWidth);
        }
        rebuildPaths();
    }
}
