package com.brarilio.huobaoniao.module.user.view;

import cn.smssdk.EventHandler;

/**
 * 注册页面
 */
class SmsEventHandler extends EventHandler {
    final IdentifyPhoneActivity activity;

    SmsEventHandler(IdentifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Event 3 goes to onVerifyResult and event 2 to onSendResult. All other events are ignored.
     */
    @Override
    public void afterEvent(int event, int result, Object data) {
        if (event == 3) {
            activity.onVerifyResult(result, data);
        } else if (event == 2) {
            activity.onSendResult(result, data);
        }
    }
}
