package com.brarilio.huobaoniao.module.user;

import android.view.View;

/**
 * The head row offers camera or album for a new head.
 */
class HeadLayoutClickListener implements View.OnClickListener {
	final EditUserInfoActivity activity;

	HeadLayoutClickListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chooseHeadSource();
	}
}
