/*
 * Last step of the show sequence: makes the content visible, marks the popup expanded, and
 * animates the content and handle in.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.view.View;

/** 显示ContentView的任务 */
class ShowContentRunnable implements Runnable
{
	final HideContentRunnable parent;

	ShowContentRunnable(HideContentRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.showTask.popup.contentView.setVisibility(View.VISIBLE);
		parent.showTask.popup.expanded = true;
		parent.showTask.popup.animateIn();
		parent.showTask.popup.handleView.startAnimation(parent.showTask.popup.showAnimation);
	}
}
