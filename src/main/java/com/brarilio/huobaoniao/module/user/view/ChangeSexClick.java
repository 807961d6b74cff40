/*
 * Click listener that forwards any click to EditUserInfoActivity.showSexDialog, whatever view was
 * clicked.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * 编辑个人信息
 */
class ChangeSexClick implements View.OnClickListener {
    final EditUserInfoActivity activity;

    ChangeSexClick(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSexDialog();
    }
}
