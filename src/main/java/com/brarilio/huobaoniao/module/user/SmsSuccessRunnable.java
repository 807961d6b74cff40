/*
 * Runs with a completed SMS event's type and result. It dismisses the shared LoadingDialog if
 * showing, then branches on the type; any other event type only dismisses the dialog.
 */
package com.brarilio.huobaoniao.module.user;

import android.content.Intent;
import android.text.Html;
import android.widget.Toast;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.user.view.SignUpActivity;

import cn.smssdk.SMSSDK;

/**
 * A completed SMS event: a checked code (EVENT_SUBMIT_VERIFICATION_CODE) goes on to SignUpActivity, a sent code (EVENT_GET_VERIFICATION_CODE)
 * restarts the resend countdown.
 */
class SmsSuccessRunnable implements Runnable {
	final IdentifyPhoneActivity activity;
	final int eventType;
	final Object result;

	SmsSuccessRunnable(IdentifyPhoneActivity activity, int eventType, Object result) {
		this.activity = activity;
		this.eventType = eventType;
		this.result = result;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (eventType == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
			Intent intent = new Intent(activity, SignUpActivity.class);
			// The receiving screen gets the flow type, the phone, the country code as text and
			// isSlide set to false.
			intent.putExtra("type", activity.type);
			intent.putExtra("phone", String.valueOf(activity.phone));
			intent.putExtra("country", String.valueOf(activity.code));
			intent.putExtra("isSlide", false);
			// finish only schedules the close, so startActivity on the next line still runs.
			activity.finish();
			activity.startActivity(intent);
		} else if (eventType == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
			Toast.makeText(activity, activity.getResources().getString(R.string.smssdk_virificaition_code_sent), Toast.LENGTH_SHORT).show();
			// Resetting to 60 and drawing the first label here means that when CountdownRunnable
			// next runs it decrements first, so its first label reads 59.
			activity.countdownSeconds = 60;
			String msg = String.format(activity.getResources().getString(R.string.smssdk_receive_msg), activity.countdownSeconds);
			activity.tvUnreceive.setText(Html.fromHtml(msg));
			activity.startCountdown();
		}
	}
}
