package com.brarilio.huobaoniao.module.user.view;

import cn.smssdk.CodeReadListener;

/**
 * 注册页面
 */
class SmsCodeCallback implements CodeReadListener {
    final IdentifyPhoneActivity activity;

    SmsCodeCallback(IdentifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * View changes must happen on the UI thread, so the code is posted there.
     */
    @Override
    public void onCodeRead(final String code) {
        activity.runOnUiThread(new SetCodeTextRunnable(this, code));
    }
}
