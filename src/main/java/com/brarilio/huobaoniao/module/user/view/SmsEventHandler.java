/*
 * Acts as the SMSSDK EventHandler for IdentifyPhoneActivity. It forwards the result code and data
 * of the two verification-code events unchanged and leaves success and error handling to the
 * activity's onVerifyResult and onSendResult.
 */
package com.brarilio.huobaoniao.module.user.view;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * 注册页面
 */
class SmsEventHandler extends EventHandler {
    final IdentifyPhoneActivity activity;

    SmsEventHandler(IdentifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * EVENT_SUBMIT_VERIFICATION_CODE goes to onVerifyResult and EVENT_GET_VERIFICATION_CODE to onSendResult. All other events are ignored.
     */
    @Override
    public void afterEvent(int event, int result, Object data) {
        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            activity.onVerifyResult(result, data);
        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            activity.onSendResult(result, data);
        }
    }
}
