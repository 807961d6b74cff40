/*
 * Horizontal LinearLayout that scrolls its content through a Scroller animation and calls a
 * listener when the animation ends. animateSlide starts the Scroller and invalidates the view.
 * Each redraw calls computeScroll, which moves to the Scroller's current position and requests
 * another frame until the Scroller finishes, and then calls the stored listener.
 */
package com.brarilio.huobaoniao.common.slide;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class SlideLayout extends LinearLayout {

    private Scroller scroller;
    private SlideScrollListener endListener;

    public SlideLayout(Context context) {

        super(context);
        initScroller(context);
    }

    private void initScroller(Context ctx) {

        scroller = new Scroller(ctx);
    }

    public void animateSlide(int sx, int sy, int dx, int dy, int duration, SlideScrollListener listener) {

        scroller.startScroll(sx, sy, dx, dy, duration);
        endListener = listener;
        invalidate();
    }

    @Override
    public void computeScroll() {

        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (endListener != null) {
            endListener.onScrollFinished();
        }
    }
}
