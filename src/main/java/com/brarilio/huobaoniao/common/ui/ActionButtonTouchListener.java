/*
 * Turns touches into the button's press animation and click: a press animates in, dragging outside
 * the view's bounds animates out and cancels the click, and lifting while still armed animates out
 * and clicks.
 */
package com.brarilio.huobaoniao.common.ui;

import android.view.MotionEvent;
import android.view.View;

class ActionButtonTouchListener implements View.OnTouchListener {

    final MyActionBarButton button;

    ActionButtonTouchListener(MyActionBarButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.animateIn();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (button.isExpanded) {
                button.animateOut();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button.performClick();
                }
            }
            // Rearms the flag for the next gesture; only a move outside the bounds clears it.
            button.isExpanded = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getX() < 0 || event.getY() < 0 || event.getX() > button.viewWidth || event.getY() > button.viewHeight) {
                if (button.isExpanded) {
                    button.animateOut();
                }
                button.isExpanded = false;
            }
        }

        // Consumes every event, so a click comes only from the performClick call above.
        return true;
    }
}
