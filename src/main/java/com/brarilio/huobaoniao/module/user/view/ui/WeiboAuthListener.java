/*
 * Handles the Weibo authorization result. Cancel and SDK exceptions post dialog-closing tasks to
 * the main looper. A completed result is parsed into platformView.weiboAccessToken, saved, and
 * used to request the user's profile, and WeiboUserInfoListener receives the reply.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.os.Bundle;
import android.os.Handler;

import com.brarilio.huobaoniao.module.WeiboTokenSaver;
import com.sina.weibo.sdk.openapi.UsersAPI;

class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {

    final PlatformView platformView;

    WeiboAuthListener(PlatformView view) {
        this.platformView = view;
    }

    @Override
    public void onCancel() {
        new Handler(platformView.context.getMainLooper()).post(new WeiboAuthCancelTask(this));
    }

    @Override
    public void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        platformView.weiboAccessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);

        // weiboAccessToken on platformView has already been replaced, even when isSessionValid() returns false.
        if (platformView.weiboAccessToken.isSessionValid()) {
            // 保存 Token
            WeiboTokenSaver.saveToken(platformView.context, platformView.weiboAccessToken);
            // The UsersAPI is built from the token just saved, and the profile request is made
            // with it.
            UsersAPI usersApi = new UsersAPI(platformView.context, platformView.weiboAccessToken.getToken(), platformView.weiboAccessToken);
            // Long.parseLong throws NumberFormatException when weiboAccessToken.getUid() is not numeric.
            usersApi.show(Long.parseLong(platformView.weiboAccessToken.getUid()), new WeiboUserInfoListener(this));
        } else {
            // On this invalid-session path, loadingDialog is closed through WeiboAuthFailedTask;
            // on the valid path it stays open until the profile reply arrives.
            new Handler(platformView.context.getMainLooper()).post(new WeiboAuthFailedTask(this));
        }
    }

    @Override
    public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
        new Handler(platformView.context.getMainLooper()).post(new WeiboAuthDeniedTask(this));
    }

}
