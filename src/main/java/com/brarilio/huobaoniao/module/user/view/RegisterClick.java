/*
 * Click listener that forwards any click to LoginActivity.goToRegister, whatever view was clicked.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * 登录页面
 */
class RegisterClick implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToRegister();
    }
}
