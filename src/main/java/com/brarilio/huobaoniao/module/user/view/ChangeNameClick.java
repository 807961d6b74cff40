/*
 * Click listener that forwards any click to EditUserInfoActivity.openNameEditor, whatever view was
 * clicked.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * 编辑个人信息
 */
class ChangeNameClick implements View.OnClickListener {
    final EditUserInfoActivity activity;

    ChangeNameClick(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openNameEditor();
    }
}
