/*
 * Animation update listener for the press animation of MyActionBarBack. On each frame it scales
 * the target's paint alpha and circle radius by the animated value, which runs from 0 to 1.
 */
package com.zalvezo.photoview;

import android.animation.ValueAnimator;

class PressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MyActionBarBack target;

    PressUpdateListener(MyActionBarBack target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = ((Float)animation.getAnimatedValue()).floatValue();
        this.target.paint.setAlpha((int)(this.target.pressedAlpha * fraction));
        // Example: value 0.5, maxRadius 96, minRadius 30 gives alpha 62 and radius (int)(66 * 0.5)
        // + 30 = 63.
        this.target.setAnimationPregress((int)((this.target.maxRadius - this.target.minRadius) * fraction) + this.target.minRadius);
    }
}
