/*
 * Reads AboutMeActivity's items, editMode, selectedItems, imageLoader and displayOptions on every
 * call instead of keeping copies, so any change to those fields shows up after the list is
 * notified. Rows reuse convertView when one is given.
 */
package com.brarilio.huobaoniao.module.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.QuizzInfo;

/**
 * Rows of the works or favorites list: cover, title and author; in edit mode a check mark shows
 * whether the item is selected.
 */
class WorksAdapter extends BaseAdapter {
	final AboutMeActivity activity;

	WorksAdapter(AboutMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when earlier items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_collect, null);
		}
		QuizzInfo item = (QuizzInfo) activity.items.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);
		// Cancelling the pending load on a recycled icon keeps an earlier row's cover from landing
		// in this row.
		activity.imageLoader.cancelDisplayTask(icon);
		activity.imageLoader.displayImage(item.getCover(), icon, activity.displayOptions);
		((TextView) convertView.findViewById(R.id.item_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.author_name)).setText(item.getUserName());
		ImageView checked = (ImageView) convertView.findViewById(R.id.iv_checked);
		// Visibility and image are both set on each bind because a recycled row keeps the previous
		// row's state.
		checked.setVisibility(activity.editMode ? View.VISIBLE : View.GONE);
		// Selection is found with contains, so it relies on QuizzInfo equality.
		checked.setImageResource(activity.selectedItems.contains(item) ? R.drawable.ic_radio_checked : R.drawable.ic_radio_check);
		return convertView;
	}
}
