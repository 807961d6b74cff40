/*
 * Click listener that forwards any click to EditUserInfoActivity.showHeadDialog, whatever view was
 * clicked.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * 编辑个人信息
 */
class PickAvatarClick implements View.OnClickListener {
    final EditUserInfoActivity activity;

    PickAvatarClick(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showHeadDialog();
    }
}
