/*
 * Callback that SlideLayout runs when an animated slide has finished.
 */
package com.brarilio.huobaoniao.common.slide;

public interface SlideScrollListener {

    void onScrollFinished();
}
