package com.brarilio.huobaoniao.module.user.view.ui;

import android.os.Handler;
import android.text.TextUtils;

class WeiboUserInfoListener implements com.sina.weibo.sdk.net.i {

    final WeiboAuthListener listener;

    WeiboUserInfoListener(WeiboAuthListener listener){
        this.listener = listener;
    }

    @Override
    public void a(com.sina.weibo.sdk.c.c exception) {
        // Dismissed directly here, not posted to the main looper as the success path is.
        listener.platformView.loadingDialog.dismiss();
    }

    @Override
    public void a(String response) {
        // An empty response is posted as no user, which the task reports as a failed authorization.
        if (!TextUtils.isEmpty(response)) {
            com.sina.weibo.sdk.d.a.a user = com.sina.weibo.sdk.d.a.a.a(response);
            new Handler(listener.platformView.context.getMainLooper()).post(new WeiboUserInfoTask(this, user));
        } else {
            new Handler(listener.platformView.context.getMainLooper()).post(new WeiboUserInfoTask(this, null));
        }
    }

}
