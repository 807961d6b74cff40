package com.brarilio.huobaoniao.module.user;

import android.view.View;

/**
 * The sex row opens the sex choice.
 */
class SexClickListener implements View.OnClickListener {
	final EditUserInfoActivity activity;

	SexClickListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chooseSex();
	}
}
