/*
 * Turns one page's list of SelectItem objects into grid cells. Each cell is a TintTextView a
 * quarter of the screen wide, with a 50dp icon above its text. Its tag is the item's tag. Clicks
 * travel through GridItemClickListener to the popup's listener. getView builds a new cell on every
 * call.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.brarilio.huobaoniao.R;

import java.util.ArrayList;

class ItemGridAdapter extends BaseAdapter
{
	private ArrayList items;
	final SelectPopupWindow popup;

	public ItemGridAdapter(SelectPopupWindow popup, ArrayList items)
	{
		this.popup = popup;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions within this page only.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{
		// Every entry must be a SelectItem or this cast throws.
		SelectItem item = (SelectItem) items.get(position);
		// Four cells per row by width: a 1080 px wide screen gives 270 px cells.
		int itemWidth = SelectPopupWindow.screenWidth >> 2;
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT);
		final TintTextView itemView = new TintTextView(popup.context);
		itemView.setLayoutParams(params);
		itemView.setGravity(Gravity.CENTER);
		final Drawable drawable = popup.context.getResources().getDrawable(item.iconResId);
		if (drawable != null)
		{
			DisplayMetrics metrics = popup.context.getResources().getDisplayMetrics();
			// setCompoundDrawables draws using the drawable's own bounds, so they are set here:
			// 50dp at density 3.0 is 150 px square.
			drawable.setBounds(0, 0, popup.toPixels(50, metrics), popup.toPixels(50, metrics));
		}
		itemView.setCompoundDrawables(null, drawable, null, null);
		itemView.setText(item.text);
		itemView.setTextColor(popup.context.getResources().getColor(R.color.text_color_normal));
		// Read back as an Integer by GridItemClickListener.
		itemView.setTag(item.tag);
		itemView.setViewClickListener(new GridItemClickListener(this));
		return itemView;
	}
}
