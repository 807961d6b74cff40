/*
 * Base activity that lets the user drag the screen rightward from the left edge to close it,
 * revealing a bitmap of the previous activity beneath. startActivityForResult parks the current
 * content view in MyApplication under a unique key, which it passes as the "preName" extra, and
 * the next activity's onCreate turns that view into a SnapshotView. setContentView wraps the
 * content in a SlideLayout (shadow strip plus content) stacked over that snapshot.
 * dispatchTouchEvent scrolls both during a drag, then animates either a close or a snap back, and
 * a callback ends the animation.
 */
package com.brarilio.huobaoniao.common.slide;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.R;

public class SlideActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Set when a drag is released and cleared only by the snap-back callback; while it is set,
     * every touch is consumed.
     */
    boolean animating;

    private int lastX;
    /**
     * Sum of horizontal finger movement in pixels since the edge touch began; positive means
     * rightward.
     */
    private int dragDistance;
    /**
     * True when the latest move went rightward or stayed still; on release it also needs enough
     * speed or distance to close.
     */
    private boolean closing;

    private boolean slideEnabled = true;
    /**
     * Set on ACTION_DOWN when the touch starts within edgeSize of the left edge; only then are the
     * following events handled as a slide.
     */
    private boolean fromEdge = false;

    /**
     * Drag distance that closes the screen without a fast fling; on a 1080-pixel-wide screen this
     * is 360.
     */
    private static final int dismissDistance = ScreenMetrics.screenWidth / 3;

    private SlideLayout slideLayout;
    private SnapshotView snapshotView;
    private ShadowView shadowView;
    private View rootView;

    private VelocityTracker velocityTracker;

    public void setSlideEnabled(boolean enabled) {

        slideEnabled = enabled;
    }

    @Override
    public void finish() {

        super.finish();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setContentView(View child) {

        // The tag lets startActivityForResult find this content view to snapshot for the next
        // activity.
        child.setTag("preView");
        child.setBackgroundColor(getResources().getColor(R.color.light_grey));

        // The shadow strip sits left of the content, so the layout is shadowWidth wider than the
        // screen and is scrolled by shadowWidth in onStart to hide it.
        SlideLayout slideLayout = new SlideLayout(this);
        slideLayout.setOrientation(LinearLayout.HORIZONTAL);

        shadowView = new ShadowView(this);
        slideLayout.addView(shadowView, new android.widget.LinearLayout.LayoutParams(ScreenMetrics.shadowWidth, ScreenMetrics.screenHeight));
        slideLayout.addView(child, new android.widget.LinearLayout.LayoutParams(ScreenMetrics.screenWidth, LinearLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout root = new RelativeLayout(this);
        // The snapshot is added first so it lies beneath the sliding layout; without a snapshot,
        // dispatchTouchEvent never starts a slide.
        if (snapshotView != null)
            root.addView(snapshotView, new RelativeLayout.LayoutParams(ScreenMetrics.screenWidth + ScreenMetrics.shadowWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        root.addView(slideLayout, new RelativeLayout.LayoutParams(ScreenMetrics.screenWidth + ScreenMetrics.shadowWidth, RelativeLayout.LayoutParams.MATCH_PARENT));

        rootView = root;
        this.slideLayout = slideLayout;
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {

        // The inflated view becomes the content child; rootView is then replaced by the wrapping
        // RelativeLayout.
        rootView = View.inflate(this, layoutResID, null);
        this.setContentView(rootView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Swallowing events during the end animation keeps a new drag from starting mid-animation.
        if (animating)
            return true;

        if (snapshotView == null || !slideEnabled)
            return super.dispatchTouchEvent(event);

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {

            int x = (int) event.getX();
            // Touches that start further than edgeSize pixels from the left go to the normal view
            // hierarchy; an edge touch is consumed, so child views never see its ACTION_DOWN.
            if (x > ScreenMetrics.edgeSize) {

                fromEdge = false;
                return super.dispatchTouchEvent(event);
            }
            lastX = x;
            dragDistance = 0;
            fromEdge = true;
        }

        if (!fromEdge)
            return super.dispatchTouchEvent(event);

        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        switch (action) {

            case MotionEvent.ACTION_CANCEL:
                // A canceled drag falls through to the reset below.
                closing = false;
            case MotionEvent.ACTION_UP:

                animating = true;
                final VelocityTracker tracker = velocityTracker;
                // Units of 1000 give pixels per second; the tracker is recycled at once, and a new
                // one is obtained on the next edge touch.
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getXVelocity();
                tracker.recycle();
                velocityTracker = null;
                if (closing) {
                    // Example on a 1080 screen: a 200-pixel drag released at 800 px/s closes by
                    // speed, and a slow 400-pixel drag closes by distance (400 > 360).
                    closing = (velocity > 600 || dragDistance > dismissDistance);
                }

                int layoutX = slideLayout.getScrollX();
                int snapshotX = snapshotView.getScrollX();
                if (closing) {

                    // Closing returns the snapshot to zero shift in 300 ms and slides the content
                    // off to the right in 360 ms; the activity finishes when the longer layout
                    // animation ends.
                    snapshotView.animateScroll(snapshotX, 0, -snapshotX, 0, 300);
                    slideLayout.animateSlide(layoutX, 0, -ScreenMetrics.screenWidth - layoutX, 0, 360, new SlideCloseCallback(this));
                } else {

                    // Snap-back returns the snapshot to a quarter-width shift and the layout to
                    // shadowWidth, hiding the shadow strip again, both in 200 ms.
                    snapshotView.animateScroll(snapshotX, 0, ScreenMetrics.screenWidth / 4 - snapshotX, 0, 200);
                    slideLayout.animateSlide(layoutX, 0, ScreenMetrics.shadowWidth - layoutX, 0, 200, new SlideResetCallback(this));
                }
                break;

            case MotionEvent.ACTION_MOVE:

                int x = (int) event.getX();
                int offset = x - lastX;
                dragDistance += offset;
                closing = (offset >= 0);

                // Content follows the finger only while its scroll stays within (-screenWidth,
                // shadowWidth]; a negative scrollBy moves the content right.
                if (!(slideLayout.getScrollX() <= -ScreenMetrics.screenWidth || slideLayout.getScrollX() > ScreenMetrics.shadowWidth)) {
                    slideLayout.scrollBy(-offset, 0);
                }

                // the snapshot behind moves at a quarter of the finger's speed
                if ((offset <= 0 || snapshotView.getScrollX() > 0)
                        && snapshotView.getScrollX() <= (ScreenMetrics.screenWidth / 4 + 4)) {
                    // Rightward moves stop once the snapshot's shift reaches zero, and leftward
                    // ones once it passes a quarter width plus 4 pixels; a 40-pixel finger move
                    // scrolls it by 10.
                    snapshotView.scrollBy(-Math.round(offset / 4f), 0);
                }

                lastX = x;

                // The shadow fades as the finger moves right and is updated on about 30% of move
                // events; at x = 540 on a 1080 screen, alpha is 0.8.
                if (Math.random() < 0.3)
                    shadowView.setAlpha(1.0f - x / (float) ScreenMetrics.screenWidth + 0.3f);
                break;

            default:
                break;
        }

        // Once an edge drag has started, its events stop here and never reach the child views.
        return true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // Sliding is on unless the intent sets isSlide to false; a launch with
        // FLAG_ACTIVITY_NEW_TASK never gets a snapshot.
        boolean slide = intent.getBooleanExtra("isSlide", true);
        int flags = intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK;
        if (slide && flags == 0) {

            // The class name plus the current time in milliseconds keys the stored holder, and the
            // same key travels to the next activity as preName.
            String key = getClass().getSimpleName() + System.currentTimeMillis();
            SnapshotHolder holder = new SnapshotHolder();
            holder.snapshot = slideLayout.findViewWithTag("preView");
            app.putEntry(key, holder);
            intent.putExtra("preName", key);
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Scrolling by shadowWidth pushes the shadow strip past the left edge so the content fills
        // the screen.
        if (slideLayout != null)
            slideLayout.scrollTo(ScreenMetrics.shadowWidth, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private MyApplication app;
    private String previousName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        app = (MyApplication)getApplication();
        previousName = getIntent().getStringExtra("preName");
        // The entry is removed once used; the bitmap is drawn in the SnapshotView constructor, so
        // the stored view must still have its laid-out size at that point.
        if (app.hasEntry(previousName)) {
            snapshotView = new SnapshotView(this, app.getEntry(previousName).snapshot);
            app.removeEntry(previousName);
        }

        animating = false;
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Clears every stored entry, not only this activity's, and then frees the snapshot bitmap.
        app.clearEntries();
        if (snapshotView != null)
            snapshotView.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (snapshotView != null) {
            // Shifts the snapshot left by a quarter of the screen width, its resting place while
            // this activity covers it; a drag scrolls it back toward zero.
            snapshotView.scrollTo(ScreenMetrics.screenWidth/4, 0);
        }

    }
}
