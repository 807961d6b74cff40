package com.brarilio.huobaoniao.module.user.view;

import cn.smssdk.a_2;

class RegisterEventHandler extends a_2{

    final RegisterActivity activity;

    RegisterEventHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final int event, final int result, final Object data) {
        // Moved to the UI thread because the runnable shows toasts and dismisses dialogs.
        activity.runOnUiThread(new RegisterEventRunnable(this,result,event,data));
    }
}
