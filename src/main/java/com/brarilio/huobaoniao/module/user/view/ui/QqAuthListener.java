package com.brarilio.huobaoniao.module.user.view.ui;

import android.os.Handler;

/**
 * Each callback posts to the main looper, so toasts and dialog changes run on the UI thread.
 * source is copied into the UserInfoRequest that is built.
 */
class QqAuthListener implements com.tencent.tauth.b {

    final PlatformView platformView;
    final String source;

    QqAuthListener(PlatformView platformView, String source){
        this.platformView = platformView;
        this.source = source;
    }

    @Override
    public void a() {
        new Handler(platformView.context.getMainLooper()).post(new QqAuthCancelledTask(this));
    }

    @Override
    public void a(com.tencent.tauth.d uiError) {
        new Handler(platformView.context.getMainLooper()).post(new QqAuthFailedTask(this));
    }

    @Override
    public void a(Object o) {
        new Handler(platformView.context.getMainLooper()).post(new QqUserInfoTask(this, o));
    }

}
