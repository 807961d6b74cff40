package com.brarilio.huobaoniao.module.user;

import android.view.View;

/**
 * The area row opens the area picker.
 */
class AreaClickListener implements View.OnClickListener {
	final EditUserInfoActivity activity;

	AreaClickListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chooseArea();
	}
}
