/*
 * Touch listener that returns false for every event, so it consumes nothing and the toggle's own
 * touch handling still runs.
 */
package com.brarilio.huobaoniao.common.ui;

import android.view.MotionEvent;
import android.view.View;

class ToggleButtonTouchListener implements View.OnTouchListener {

    final MyToggleButton toggleButton;

    ToggleButtonTouchListener(MyToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
