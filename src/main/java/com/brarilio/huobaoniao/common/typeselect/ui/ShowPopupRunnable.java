/*
 * First step of showDelayed: shows the window at the anchor with the given gravity and offsets,
 * then posts HideContentRunnable on the same handler. Later steps reach the popup and handler
 * through this object.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.os.Handler;
import android.view.View;

/** 展示popup窗口的任务 */
class ShowPopupRunnable implements Runnable
{
	final Handler handler;
	final View anchor;
	final int gravity;
	final int xOffset;
	final int yOffset;
	final SelectPopupWindow popup;

	ShowPopupRunnable(SelectPopupWindow popup, View anchor, int gravity, int xOffset,
					  int yOffset, Handler handler)
	{
		this.popup = popup;
		this.anchor = anchor;
		this.gravity = gravity;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		popup.showAtLocation(anchor, gravity, xOffset, yOffset);
		handler.post(new HideContentRunnable(this));
	}
}
