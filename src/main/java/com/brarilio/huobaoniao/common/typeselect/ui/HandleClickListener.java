/*
 * Re-shows the popup at the bottom of its anchor through the posted show sequence in showDelayed.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.view.Gravity;
import android.view.View;

/** 点击隐藏Handle监听器 */
class HandleClickListener implements View.OnClickListener
{
	final SelectPopupWindow popup;

	HandleClickListener(SelectPopupWindow popup)
	{
		this.popup = popup;
	}

	@Override
	public void onClick(View v)
	{
		popup.showDelayed(popup.anchorView, Gravity.BOTTOM, 0, 0);
	}
}
