package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * 登录页面
 */
class LoginClick implements View.OnClickListener {
    final LoginActivity activity;

    LoginClick(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * On the login page, this click goes to registration through goToRegister.
     */
    @Override
    public void onClick(View v) {
        activity.goToRegister();
    }
}
