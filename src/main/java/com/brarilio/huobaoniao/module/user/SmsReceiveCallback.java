package com.brarilio.huobaoniao.module.user;

import cn.smssdk.SMSSDK;

/**
 * Fills the code field with the code read from an incoming SMS (the receiver runs on the main
 * thread).
 */
class SmsReceiveCallback implements SMSSDK.VerifyCodeReadListener {
	final IdentifyPhoneActivity activity;

	SmsReceiveCallback(IdentifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReadVerifyCode(String code) {
		activity.etIdentify.setText(code);
	}
}
