package com.brarilio.huobaoniao.module.user.view.ui;

import android.os.Bundle;
import android.os.Handler;

import com.brarilio.huobaoniao.module.WeiboTokenSaver;

class WeiboAuthListener implements com.sina.weibo.sdk.a.c {

    final PlatformView platformView;

    WeiboAuthListener(PlatformView view) {
        this.platformView = view;
    }

    @Override
    public void a() {
        new Handler(platformView.context.getMainLooper()).post(new WeiboAuthCancelTask(this));
    }

    @Override
    public void a(Bundle values) {
        // 从 Bundle 中解析 Token
        platformView.weiboShareApi = com.sina.weibo.sdk.a.b.a(values);
        String token = platformView.weiboShareApi.f();

        // weiboShareApi on platformView has already been replaced, even when a() returns false.
        if (platformView.weiboShareApi.a()) {
            // 保存 Token
            WeiboTokenSaver.saveToken(platformView.context, platformView.weiboShareApi);
            com.sina.weibo.sdk.d.b user = new com.sina.weibo.sdk.d.b(platformView.context, token, platformView.weiboShareApi);
            // Long.parseLong throws NumberFormatException when weiboShareApi.b() is not numeric.
            user.a(Long.parseLong(platformView.weiboShareApi.b()), new WeiboUserInfoListener(this));
        } else {
            // Failure hops to the main looper. On success loadingDialog stays open until
            // WeiboUserInfoListener responds.
            new Handler(platformView.context.getMainLooper()).post(new WeiboAuthFailedTask(this));
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.c.c e) {
        new Handler(platformView.context.getMainLooper()).post(new WeiboAuthDeniedTask(this));
    }

}
