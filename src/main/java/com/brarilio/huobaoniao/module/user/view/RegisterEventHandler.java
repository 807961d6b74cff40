/*
 * SMS SDK event handler that posts each callback to the activity's UI thread. It packs result,
 * event and data into a RegisterEventRunnable, which works with dialogs and toasts.
 */
package com.brarilio.huobaoniao.module.user.view;

import cn.smssdk.EventHandler;

class RegisterEventHandler extends EventHandler{

    final RegisterActivity activity;

    RegisterEventHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(final int event, final int result, final Object data) {
        activity.runOnUiThread(new RegisterEventRunnable(this,result,event,data));
    }
}
