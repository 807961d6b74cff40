/*
 * Once a snap-back slide ends, clears the activity's animating flag so touch handling resumes.
 */
package com.brarilio.huobaoniao.common.slide;

class SlideResetCallback implements SlideScrollListener {

    final SlideActivity activity;

    SlideResetCallback(SlideActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onScrollFinished() {

        activity.animating = false;
    }
}
