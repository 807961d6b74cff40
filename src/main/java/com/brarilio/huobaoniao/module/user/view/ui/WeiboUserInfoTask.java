/*
 * Main-thread step that ends the Weibo login. It closes loadingDialog, then toasts a failure for a
 * null user. For a real user, it copies avatar, id, screen name and location into a new
 * UserInfoRequest and delivers it to PlatformView.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.widget.Toast;

class WeiboUserInfoTask implements Runnable {

    final WeiboUserInfoListener listener;
    final com.sina.weibo.sdk.openapi.models.User user;

    WeiboUserInfoTask(WeiboUserInfoListener listener, com.sina.weibo.sdk.openapi.models.User user){
        this.listener = listener;
        this.user = user;
    }

    @Override
    public void run() {

        listener.listener.platformView.loadingDialog.dismiss();
        if (user == null) {
            // 微博登陆失败
            Toast.makeText(listener.listener.platformView.context, "授权失败", Toast.LENGTH_SHORT).show();
        } else {
            // 微博登陆成功
            UserInfoRequest user = new UserInfoRequest();
            // The local UserInfoRequest shadows the field named user, so this.user is needed to
            // read the Weibo profile.
            user.avatar = this.user.avatar_large;
            user.weiboId = this.user.id;
            user.name = this.user.screen_name;
            user.location = this.user.location;

            // gender must be non-null. Only "m" and "f" set gender; any other value leaves it unset.
            if (this.user.gender.equals("m")){
                user.gender = "male";
            }else if (this.user.gender.equals("f")){
                user.gender = "female";
            }

            listener.listener.platformView.deliverUserInfo(user);
        }

    }

}
