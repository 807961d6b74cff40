package com.brarilio.huobaoniao.module.user;

import android.text.Html;

import com.brarilio.huobaoniao.R;

/**
 * One tick of the resend countdown: counts down each second with the link disabled; at zero
 * the link is enabled again and the count goes back to 60.
 */
class CountdownRunnable implements Runnable {
	final IdentifyPhoneActivity activity;

	CountdownRunnable(IdentifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		if (activity.countdownSeconds == 0) {
			activity.tvUnreceive.setText(Html.fromHtml(activity.getResources().getString(R.string.smssdk_unreceive_identify_code)));
			activity.tvUnreceive.setEnabled(true);
			activity.countdownSeconds = 60;
		} else {
			String msg = String.format(activity.getResources().getString(R.string.smssdk_receive_msg), activity.countdownSeconds);
			activity.tvUnreceive.setText(Html.fromHtml(msg));
			activity.tvUnreceive.setEnabled(false);
			activity.handler.postDelayed(activity.countdownTask, 1000);
		}
	}
}
