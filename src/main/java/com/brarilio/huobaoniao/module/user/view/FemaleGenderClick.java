/*
 * Handles the female option of the sex dialog: it dismisses the dialog first, then passes the
 * fixed value "女" to EditUserInfoActivity.updateSex.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.app.Dialog;
import android.view.View;

/**
 * 编辑个人信息性别对话框女选项点击事件
 */
class FemaleGenderClick implements View.OnClickListener {
    final EditUserInfoActivity activity;
    final Dialog dialog;

    FemaleGenderClick(EditUserInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.updateSex("女");
    }
}
