/*
 * Receives ViewPager page events for the popup's pager. It holds the popup and one indicator view
 * per page, both passed in by createContentView.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/** viewpager页面变化监听器 */
class PageChangeListener implements ViewPager.OnPageChangeListener
{

	final SelectPopupWindow popup;
	final View[] indicators;


	PageChangeListener(SelectPopupWindow popup, View[] indicators)
	{
		this.popup = popup;
		this.indicators = indicators;
	}

	@Override
	public void onPageScrolled(int page, float offset, int pixelsOffset)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		for (int index = 0; index < indicators.length; index++)
		{
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
