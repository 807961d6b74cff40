/*
 * Supplies one GridView page per pageCount, each filled with the popup's getPageItems slice for
 * that position. Pages are keyed by the view itself.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brarilio.huobaoniao.R;

class ItemPagerAdapter extends PagerAdapter
{
	final SelectPopupWindow popup;

	ItemPagerAdapter(SelectPopupWindow popup)
	{
		this.popup = popup;
	}

	@Override
	public int getCount()
	{
		return popup.pageCount;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position)
	{
		GridView gridView = (GridView) View.inflate(popup.context, R.layout.layout_select_item, null);
		gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// A fresh page slice per page: with pageSize 8, page 1 holds items 8 to 15.
		gridView.setAdapter(new ItemGridAdapter(popup, popup.getPageItems(position)));
		viewGroup.addView(gridView, 0);
		// The id equals the page position, which lets animateIn and animateOut find the current
		// page with viewPager.findViewById(getCurrentItem()).
		gridView.setId(position);
		return gridView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
