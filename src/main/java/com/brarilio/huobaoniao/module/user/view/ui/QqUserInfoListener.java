package com.brarilio.huobaoniao.module.user.view.ui;

import android.os.Handler;

/**
 * Each callback posts to the main looper, so toasts and dialog changes run on the UI thread.
 * openId is copied into the UserInfoRequest that is built.
 */
class QqUserInfoListener implements com.tencent.tauth.IUiListener {

    final PlatformView platformView;
    final String openId;

    QqUserInfoListener(PlatformView platformView, String openId){
        this.platformView = platformView;
        this.openId = openId;
    }

    @Override
    public void onCancel() {
        new Handler(platformView.context.getMainLooper()).post(new QqAuthCancelledTask(this));
    }

    @Override
    public void onError(com.tencent.tauth.UiError uiError) {
        new Handler(platformView.context.getMainLooper()).post(new QqAuthFailedTask(this));
    }

    @Override
    public void onComplete(Object o) {
        new Handler(platformView.context.getMainLooper()).post(new QqUserInfoTask(this, o));
    }

}
