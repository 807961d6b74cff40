package com.brarilio.huobaoniao.module.user;

import cn.smssdk.EventHandler;

/**
 * Hands each SMS SDK event to the verification screen: a completed one (result -1) as a result,
 * any other as an error.
 */
class SmsEventHandler extends EventHandler {
	final IdentifyPhoneActivity activity;

	SmsEventHandler(IdentifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		if (result == -1) {
			activity.dispatchSmsResult(event, data);
		} else {
			activity.dispatchSmsError(event, data);
		}
	}
}
