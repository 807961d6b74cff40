package com.brarilio.huobaoniao.module.user;

import cn.smssdk.CodeReadListener;

/**
 * Fills the code field with the code read from an incoming SMS (the receiver runs on the main
 * thread).
 */
class SmsReceiveCallback implements CodeReadListener {
	final IdentifyPhoneActivity activity;

	SmsReceiveCallback(IdentifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCodeRead(String code) {
		activity.etIdentify.setText(code);
	}
}
