/*
 * Click listener that forwards any click to EditUserInfoActivity.openAreaSelector, whatever view
 * was clicked.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * 编辑个人信息
 */
class ChangeAreaClick implements View.OnClickListener {
    final EditUserInfoActivity activity;

    ChangeAreaClick(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAreaSelector();
    }
}
