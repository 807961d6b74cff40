package com.brarilio.huobaoniao.module.user;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the sex dialog and sends "女" as the new sex.
 */
class FemaleOptionListener implements View.OnClickListener {
	final EditUserInfoActivity activity;
	final Dialog dialog;

	FemaleOptionListener(EditUserInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.updateSex("女");
	}
}
