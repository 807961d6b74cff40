package com.brarilio.huobaoniao.module.user.view.ui;

import android.os.Handler;

/**
 * Each callback posts to the main looper, so toasts and dialog changes run on the UI thread.
 * source is copied into the UserInfo2 that is built.
 */
class QqAuthListener implements com.tencent.tauth.IUiListener {

    final PlatformView platformView;
    final String source;

    QqAuthListener(PlatformView platformView, String source){
        this.platformView = platformView;
        this.source = source;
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
