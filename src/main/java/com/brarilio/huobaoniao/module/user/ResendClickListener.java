/*
 * One object serves as both listeners: the view click builds a confirmation AlertDialog whose
 * positive button routes back to the DialogInterface onClick. That second step stores a new
 * LoadingDialog on the activity, where SmsSuccessRunnable or SmsErrorRunnable later dismisses it,
 * and asks SMSSDK for a code.
 */
package com.brarilio.huobaoniao.module.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.user.view.ui.LoadingDialog;

/**
 * "Not received": asks first, and on confirm requests a new code behind a loading dialog; the
 * link stays disabled until the countdown ends.
 */
class ResendClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final IdentifyPhoneActivity activity;

	ResendClickListener(IdentifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.attention));
		builder.setMessage(activity.getResources().getString(R.string.smssdk_resend_msg));
		builder.setPositiveButton(activity.getResources().getString(R.string.confirm), this);
		// A null listener lets cancel just close the dialog without sending anything.
		builder.setNegativeButton(activity.getResources().getString(R.string.cancel), null);
		builder.create().show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.loadingDialog = new LoadingDialog(activity, activity.getResources().getString(R.string.smssdk_identify_request_failure));
		activity.loadingDialog.show();
		// Disabled before the request; after a sent code, CountdownRunnable enables it again when
		// the count reaches zero.
		activity.tvUnreceive.setEnabled(false);
		SMSSDK.getVerificationCode(activity.code, activity.phone.trim());
	}
}
