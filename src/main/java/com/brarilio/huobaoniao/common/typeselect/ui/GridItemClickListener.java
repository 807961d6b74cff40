/*
 * Passes a grid cell click to the popup's ItemClickListener, if one is set, with the cell's tag.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.view.View;

class GridItemClickListener implements ViewClickListener
{
	final ItemGridAdapter adapter;

	GridItemClickListener(ItemGridAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onViewClick(View view)
	{
		if (adapter.popup.itemClickListener != null)
		{
			// The cast holds because ItemGridAdapter.getView stores each item's int tag, boxed, on
			// the cell.
			adapter.popup.itemClickListener.onItemClick(view, (Integer) view.getTag());
		}
	}
}
