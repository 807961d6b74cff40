package com.brarilio.huobaoniao.module.user;

import android.view.View;

import cn.smssdk.SMSSDK;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.user.view.ui.LoadingDialog;

/**
 * Submits the typed code for the phone, behind a loading dialog that the SMS result dismisses.
 */
class SubmitClickListener implements View.OnClickListener {
	final IdentifyPhoneActivity activity;

	SubmitClickListener(IdentifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog = new LoadingDialog(activity, activity.getResources().getString(R.string.smssdk_identify_failure));
		activity.loadingDialog.show();
		SMSSDK.submitVerificationCode(activity.code, activity.phone, activity.etIdentify.getText().toString().trim());
	}
}
