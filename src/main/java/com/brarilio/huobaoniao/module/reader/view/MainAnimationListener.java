/*
 * Waits for MainActivity's splash fade-in to finish, then schedules SplashEndRunnable 1500 ms
 * later. The cover therefore stays fully shown for one and a half seconds before the main screen
 * appears.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.os.Handler;
import android.view.animation.Animation;

/**
 * 动画监听器
 */
class MainAnimationListener implements Animation.AnimationListener {

    final MainActivity activity;

    /**
     * 初始化动画监听器
     */
    MainAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    /*
     * @see
     * android.view.animation.Animation.AnimationListener#onAnimationEnd(android
     * .view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        final Handler handler = new Handler();
        // The runnable receives this listener rather than the activity and reaches the activity
        // through the listener's activity field.
        handler.postDelayed(new SplashEndRunnable(this), 1500);
    }

    /*
     * @see
     * android.view.animation.Animation.AnimationListener#onAnimationRepeat(android
     * .view.animation.Animation)
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /*
     * @see
     * android.view.animation.Animation.AnimationListener#onAnimationStart(android
     * .view.animation.Animation)
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

}
