/*
 * Animation update listener for the release animation of MyActionBarBack. It applies the same
 * alpha and radius math as the press listener while the value falls from 1 to 0.
 */
package com.zalvezo.photoview;

import android.animation.ValueAnimator;

class ReleaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MyActionBarBack target;

    ReleaseUpdateListener(MyActionBarBack target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = ((Float)animation.getAnimatedValue()).floatValue();
        // At the final value 0, alpha is 0, so the circle drawn at minRadius is fully transparent.
        this.target.paint.setAlpha((int)(this.target.pressedAlpha * fraction));
        this.target.setAnimationPregress((int)((this.target.maxRadius - this.target.minRadius) * fraction) + this.target.minRadius);
    }
}
