package com.brarilio.huobaoniao.module.user;

import android.view.View;

/**
 * The editor bar's delete button: asks to remove the selected favorites.
 */
class DeleteClickListener implements View.OnClickListener {
	final AboutMeActivity activity;

	DeleteClickListener(AboutMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedItems.size() > 0) {
			activity.showDeleteDialog();
		}
	}
}
