/*
 * Lets an owner see key and touch events before normal dispatch; true consumes the event.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface EventCallback
{
	boolean onKey(KeyEvent event);
	boolean onTouch(MotionEvent event);
}
