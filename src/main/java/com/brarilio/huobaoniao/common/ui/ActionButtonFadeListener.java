/*
 * Drives a button's press highlight from an animator: each frame scales the circle paint's alpha
 * and the drawn radius by the animated value.
 */
package com.brarilio.huobaoniao.common.ui;

import android.animation.ValueAnimator;

class ActionButtonFadeListener implements ValueAnimator.AnimatorUpdateListener {

    final MyActionBarButton button;

    ActionButtonFadeListener(MyActionBarButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animValue = (float) animation.getAnimatedValue();
        button.circlePaint.setAlpha((int) (125f * animValue));
        // The radius moves from innerRadius to outerRadius; e.g. inner 10, outer 50 and value 0.5
        // give 40 * 0.5 + 10 = 30.
        button.setAnimationPregress((int) (((button.outerRadius - button.innerRadius) * animValue)) + button.innerRadius);
    }
}
