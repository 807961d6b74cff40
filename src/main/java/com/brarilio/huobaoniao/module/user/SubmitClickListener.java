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
		activity.loadingView = new LoadingDialog(activity, activity.getResources().getString(R.string.smssdk_identify_failure));
		activity.loadingView.show();
		SMSSDK.submitVerificationCode(activity.code, activity.phone, activity.etPutIdfy.getText().toString().trim());
	}
}
