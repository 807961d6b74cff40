/*
 * Receives a verification code that SMSSDK read and hands it to SetCodeTextRunnable on the UI
 * thread, which fills the activity's input.
 */
package com.brarilio.huobaoniao.module.user.view;

import cn.smssdk.SMSSDK;

/**
 * 注册页面
 */
class SmsCodeCallback implements SMSSDK.VerifyCodeReadListener {
    final IdentifyPhoneActivity activity;

    SmsCodeCallback(IdentifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadVerifyCode(final String code) {
        activity.runOnUiThread(new SetCodeTextRunnable(this, code));
    }
}
