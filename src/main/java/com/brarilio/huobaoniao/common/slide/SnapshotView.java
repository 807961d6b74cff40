/*
 * ImageView that shows a bitmap copy of another view, drawn once in the constructor. It scrolls
 * through a Scroller animation the same way SlideLayout does, but has no end callback. When the
 * copied size is positive, it measures itself at that size instead of using the parent's measure
 * specs.
 */
package com.brarilio.huobaoniao.common.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.Scroller;

public class SnapshotView extends ImageView {

    private Bitmap bitmap;
    private Scroller scroller;

    private int width;
    private int height;

    public SnapshotView(Context ctx, View view) {

        super(ctx);

        width = view.getWidth();
        height = view.getHeight();
        // The source view must already have a positive width and height, since createBitmap
        // rejects zero sizes; at 4 bytes per pixel, a 1080 by 1920 copy takes about 8.3 MB.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        setImageBitmap(bitmap);

        scroller = new Scroller(ctx);
    }

    public void release() {

        // Call this only once, since the field is null afterward.
        bitmap.recycle();
        bitmap = null;
        System.gc();
    }

    public void animateScroll(int sx, int sy, int dx, int dy, int duration) {

        scroller.startScroll(sx, sy, dx, dy, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {

        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (width > 0 && height > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
