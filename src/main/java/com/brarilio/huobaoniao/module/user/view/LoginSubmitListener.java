/*
 * Forwards a click on the login button to LoginActivity.login.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * 登录按钮：提交账号和密码
 */
class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.login();
    }
}
