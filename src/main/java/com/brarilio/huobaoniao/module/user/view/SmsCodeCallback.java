package com.brarilio.huobaoniao.module.user.view;

import cn.smssdk.d_2;

/**
 * 注册页面
 */
class SmsCodeCallback implements d_2 {
    final IdentifyPhoneActivity activity;

    SmsCodeCallback(IdentifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * View changes must happen on the UI thread, so the code is posted there.
     */
    @Override
    public void a(final String code) {
        activity.runOnUiThread(new SetCodeTextRunnable(this, code));
    }
}
