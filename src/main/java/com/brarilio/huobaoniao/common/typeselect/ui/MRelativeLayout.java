/*
 * A root layout that offers every key and touch event to its callback before normal dispatch,
 * stopping dispatch when the callback returns true. SelectPopupWindow registers itself so the back
 * key and touches above the content can collapse the panel.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MRelativeLayout extends RelativeLayout
{

	private EventCallback callback;

	public MRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (callback != null && callback.onKey(event)) return true;
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// SelectPopupWindow.onTouch always returns false, so touches still reach the children
		// after it reacts.
		if (callback != null && callback.onTouch(event)) return true;
		return super.dispatchTouchEvent(event);
	}

	public void setCallBack(EventCallback callback)
	{
		this.callback = callback;
	}
}
