/*
 * Second step of the show sequence: once the window is up, it hides the content, then posts
 * ShowContentRunnable so the content animates in on a later pass.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.view.View;

/** 隐藏ContentView的任务 */
class HideContentRunnable implements Runnable
{
	final ShowPopupRunnable showTask;

	HideContentRunnable(ShowPopupRunnable showTask)
	{
		this.showTask = showTask;
	}

	@Override
	public void run()
	{
		showTask.popup.contentView.setVisibility(View.GONE);
		showTask.handler.post(new ShowContentRunnable(this));
	}
}
