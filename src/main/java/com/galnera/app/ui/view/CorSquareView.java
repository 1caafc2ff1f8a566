/*
 * Custom View whose onMeasure turns the size from the normal measure pass into a square.
 */
package com.galnera.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square view (side = the smaller of the given width and height). The selected state shows
 * through its background.
 */
public class CorSquareView extends View {

    public CorSquareView(Context context) {
        super(context);
    }

    public CorSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CorSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes first, and height limits it only when its spec is not UNSPECIFIED, so in a
        // vertically scrolling parent the side equals the width; measured 300 by 200 under an
        // EXACTLY height gives 200 by 200.
        int size = getMeasuredWidth();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, getMeasuredHeight());
        }
        // The second call replaces the rectangular size that super.onMeasure recorded.
        setMeasuredDimension(size, size);
    }
}
