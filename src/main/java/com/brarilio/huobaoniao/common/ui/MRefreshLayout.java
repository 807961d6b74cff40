/*
 * A SwipeRefreshLayout that decides once per gesture, on the first MOVE after DOWN, whether the
 * swipe is vertical. Only vertical swipes let the base class intercept; a horizontal first move
 * leaves the rest of the gesture to child views. DOWN resets the decision to vertical, so the DOWN
 * itself always reaches the base class.
 */
package com.brarilio.huobaoniao.common.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MRefreshLayout extends SwipeRefreshLayout {

	private float lastY = 0;
	private float lastX = 0;

	private boolean isVerticalSwipe;

	// 手势只检测一次的标志位变量，false表示未检测过，true表示已经检测过
	private boolean isGestureChecked;

	public MRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean ret = false;
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			lastX = (int) event.getX();
			lastY = (int) event.getY();

			isGestureChecked = false;

			isVerticalSwipe = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isGestureChecked) {
				float y = event.getY();
				float x = event.getX();

				// dy >= 2*|dx| ,则判定为竖直滑动；否则判定为水平滑动
				if (y - lastY >= Math.abs(x - lastX) * 2.0F) {
					// 竖直滑动时拦截事件，交系统处理
					isVerticalSwipe = true;
				} else {
					// 水平滑动时不拦截事件，交给子view处理
					isVerticalSwipe = false;
				}
				lastY = y;
				lastX = x;
				isGestureChecked = true;
			}

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isGestureChecked = false;
			break;
		default:
			break;
		}

		// The decision made on the first MOVE applies to every later event of the gesture,
		// including UP.
		if (isVerticalSwipe) {
			ret = super.onInterceptTouchEvent(event);
		}

		return ret;
	}

}
