/*
 * Finishes a show or hide cycle. When an animation ends with the popup collapsed, it hides the
 * content and dismisses the window. It always clears animating so the next toggle is accepted.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.view.View;
import android.view.animation.Animation;

class PopupAnimationListener implements Animation.AnimationListener
{
	final SelectPopupWindow popup;

	PopupAnimationListener(SelectPopupWindow popup)
	{
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		if (!popup.expanded)
		{
			popup.contentView.setVisibility(View.GONE);
			popup.dismiss();
		}
		popup.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
