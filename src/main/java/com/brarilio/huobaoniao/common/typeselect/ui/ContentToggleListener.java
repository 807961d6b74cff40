/*
 * Toggles the content when the in-layout handle is clicked. Clicks are ignored while animating is
 * set. Otherwise it starts a collapse or an expand and sets animating; PopupAnimationListener
 * clears the flag when the handle animation ends.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.view.View;

class ContentToggleListener implements View.OnClickListener
{
	final SelectPopupWindow popup;

	ContentToggleListener(SelectPopupWindow popup)
	{
		this.popup = popup;
	}

	@Override
	public void onClick(View v)
	{
		if (!popup.animating)
		{
			popup.animating = true;
			if (popup.expanded)
			{
				popup.animating = true;
				popup.expanded = false;
				popup.animateOut();
				popup.handleView.startAnimation(popup.hideAnimation);
			}
			else
			{
				// Made visible before animateIn so the slide-in is seen rather than playing on a
				// hidden view.
				popup.contentView.setVisibility(View.VISIBLE);
				popup.expanded = true;
				popup.animateIn();
				popup.handleView.startAnimation(popup.showAnimation);
			}
		}
	}
}
