/*
 * Image view that draws a filled circle at its center over its content, growing and fading in
 * while pressed and shrinking and fading out on release. setPressed starts a new ObjectAnimator on
 * each call: 300 ms from 0 to 1 on press, or 1500 ms decelerating from 1 to 0 on release. Its
 * update listeners turn the animated value into paint alpha and a radius between minRadius and
 * maxRadius. They pass the radius to setAnimationPregress, which stores it and invalidates so
 * onDraw repaints.
 */
package com.zalvezo.photoview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class MyActionBarBack extends ImageView {
    /**
     * Durations are in milliseconds and are passed straight to ObjectAnimator.setDuration.
     */
    private final int pressDuration = 300;
    private final int releaseDuration = 1500;
    /**
     * Given in dp; init converts both to pixels for the current screen density.
     */
    private final int maxRadiusDp = 48;
    private final int minRadiusDp = 15;
    private final int defaultColor = 0xffd5d5d5;

    private ObjectAnimator animator;

    Paint paint;
    private int circleColor;
    int maxRadius; // 水波的半径
    int minRadius; // 水波的半径
    private int centerX, centerY;
    /**
     * Peak alpha out of 255, reached when the animated value is 1.
     */
    final int pressedAlpha = 125;
    /**
     * Current circle radius in pixels, written only through setAnimationPregress by the update
     * listeners.
     */
    private int animationProgress;

    public MyActionBarBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public MyActionBarBack(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        circleColor = defaultColor;
        // For example, at a density of 2.0, 48 dp becomes 96 px and 15 dp becomes 30 px.
        maxRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxRadiusDp, context.getResources().getDisplayMetrics());
        minRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minRadiusDp, context.getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        init(context);
    }

    final void setAnimationPregress(int progress) {
        this.animationProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the circle covers the image instead of sitting under it.
        canvas.drawCircle(centerX, centerY, animationProgress, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on each size change so the circle stays centered after layout.
        centerX = w / 2;
        centerY = h / 2;
    }


    /**
     * Change the color of the circle
     *
     * @param color The new color value for the circle.
     */
    public void setCircleColor(int color) {
        // setColor also sets alpha, but the listeners overwrite the alpha on every animation
        // frame.
        paint.setColor(color);
    }

    /**
     * Set the maximum radius of the circle
     *
     * @param radius Sets the maximum radius of the circle
     */
    public void setCircleRadius(int radius) {
        // The listeners read maxRadius on every frame, so a new value applies from the next frame
        // on.
        this.maxRadius = radius;
    }


    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (pressed) {
            animator = ObjectAnimator.ofFloat(this, "wulong", 0f, 1);
            animator.addUpdateListener(new PressUpdateListener(this));
            animator.setDuration(pressDuration);
            animator.start();
        } else {
            animator = ObjectAnimator.ofFloat(this, "wulong", 1, 0f);
            // Decelerating makes the shrink and fade slow down toward their end.
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ReleaseUpdateListener(this));
            animator.setDuration(releaseDuration);
            animator.start();
        }
    }


}
