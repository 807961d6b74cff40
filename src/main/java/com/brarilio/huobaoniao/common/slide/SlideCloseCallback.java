/*
 * After the closing slide ends, finishes the activity and turns off its exit transition.
 */
package com.brarilio.huobaoniao.common.slide;

class SlideCloseCallback implements SlideScrollListener {

    final SlideActivity activity;
    SlideCloseCallback(SlideActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onScrollFinished() {

        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
