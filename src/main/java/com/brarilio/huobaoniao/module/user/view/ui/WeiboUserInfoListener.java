/*
 * Receives the Weibo profile reply. A non-empty response is parsed into a User and posted to the
 * main looper as a WeiboUserInfoTask, which closes loadingDialog and then delivers or reports the
 * result.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.os.Handler;
import android.text.TextUtils;

class WeiboUserInfoListener implements com.sina.weibo.sdk.net.RequestListener {

    final WeiboAuthListener listener;

    WeiboUserInfoListener(WeiboAuthListener listener){
        this.listener = listener;
    }

    @Override
    public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException exception) {
        // Unlike the other paths, this dismiss runs directly rather than being posted, and no
        // toast reports the error.
        listener.platformView.loadingDialog.dismiss();
    }

    @Override
    public void onComplete(String response) {
        // An empty response is posted as no user, which the task reports as a failed authorization.
        if (!TextUtils.isEmpty(response)) {
            com.sina.weibo.sdk.openapi.models.User user = com.sina.weibo.sdk.openapi.models.User.parse(response);
            new Handler(listener.platformView.context.getMainLooper()).post(new WeiboUserInfoTask(this, user));
        } else {
            new Handler(listener.platformView.context.getMainLooper()).post(new WeiboUserInfoTask(this, null));
        }
    }

}
