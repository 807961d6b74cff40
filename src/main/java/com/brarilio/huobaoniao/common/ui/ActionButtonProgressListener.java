/*
 * Per-frame animator callback that sets the button's circle alpha and radius from the animated
 * value, with the same effect as ActionButtonFadeListener.
 */
package com.brarilio.huobaoniao.common.ui;

import android.animation.ValueAnimator;

class ActionButtonProgressListener implements ValueAnimator.AnimatorUpdateListener {
    final MyActionBarButton button;

    ActionButtonProgressListener(MyActionBarButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animValue = (float) animation.getAnimatedValue();
        // Alpha is 125 times the value, e.g. 0.4 gives 50, so a value of 1 gives 125.
        button.circlePaint.setAlpha((int) (125f * animValue));
        button.setAnimationPregress((int) (((button.outerRadius - button.innerRadius) * animValue)) + button.innerRadius);
    }
}
