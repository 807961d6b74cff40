/*
 * Posted by SpinnerView to the main looper; running it requests that view's redraw.
 */
package com.brarilio.huobaoniao.common.ui;

class InvalidateRunnable implements Runnable {
    final SpinnerView view;

    InvalidateRunnable(SpinnerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.postInvalidate();
    }
}
