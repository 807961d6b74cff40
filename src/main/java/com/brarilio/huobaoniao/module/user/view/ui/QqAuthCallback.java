/*
 * Base listener for QQ authorization. Cancel and error are posted to the main looper as tasks that
 * close loadingDialog and toast. A completed result is cast to JSONObject and handed to the
 * onComplete(JSONObject) hook, which subclasses override.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.os.Handler;

import org.json.JSONObject;

class QqAuthCallback implements com.tencent.tauth.IUiListener {

    final PlatformView platformView;

    QqAuthCallback(PlatformView view) {
        this.platformView = view;
    }

    @Override
    public void onCancel() {
        new Handler(platformView.context.getMainLooper()).post(new QqAuthCancelTask(this));
    }

    @Override
    public void onError(com.tencent.tauth.UiError uiError) {
        new Handler(platformView.context.getMainLooper()).post(new QqAuthErrorTask(this));
    }

    @Override
    public void onComplete(Object o) {
        onComplete((JSONObject) o);
    }

    /**
     * Does nothing by default. QqAuthLoginCallback overrides it to continue the login.
     */
    protected void onComplete(JSONObject jsonObject) {
    }

}
