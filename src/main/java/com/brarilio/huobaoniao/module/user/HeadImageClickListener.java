package com.brarilio.huobaoniao.module.user;

import android.view.View;

/**
 * A tap on the head image previews it.
 */
class HeadImageClickListener implements View.OnClickListener {
	final EditUserInfoActivity activity;

	HeadImageClickListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHeadPreview();
	}
}
