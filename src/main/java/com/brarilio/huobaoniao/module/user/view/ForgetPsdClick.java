/*
 * Click listener bound to LoginActivity; each click only calls goToForgetPsd, and it holds no
 * other state.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * 忘记密码：离开登录页，去找回密码
 */
class ForgetPsdClick implements View.OnClickListener {
    final LoginActivity activity;

    ForgetPsdClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToForgetPsd();
    }
}
