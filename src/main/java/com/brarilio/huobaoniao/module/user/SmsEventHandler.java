package com.brarilio.huobaoniao.module.user;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Hands each SMS SDK event to the verification screen: a completed one (RESULT_COMPLETE) as a result,
 * any other as an error.
 */
class SmsEventHandler extends EventHandler {
	final IdentifyPhoneActivity activity;

	SmsEventHandler(IdentifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		if (result == SMSSDK.RESULT_COMPLETE) {
			activity.dispatchSmsResult(event, data);
		} else {
			activity.dispatchSmsError(event, data);
		}
	}
}
