package com.brarilio.huobaoniao.module.user;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the sex dialog and sends "男" as the new sex.
 */
class MaleOptionListener implements View.OnClickListener {
	final EditUserInfoActivity activity;
	final Dialog dialog;

	MaleOptionListener(EditUserInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.updateSex("男");
	}
}
