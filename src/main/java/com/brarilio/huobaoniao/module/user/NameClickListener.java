package com.brarilio.huobaoniao.module.user;

import android.view.View;

/**
 * The name row opens the name editor.
 */
class NameClickListener implements View.OnClickListener {
	final EditUserInfoActivity activity;

	NameClickListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editName();
	}
}
