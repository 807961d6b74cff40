package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * 编辑个人信息
 */
class ChangeNicknameClick implements View.OnClickListener {
    final EditUserInfoActivity activity;

    ChangeNicknameClick(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * This click opens the sex selection dialog through showSexDialog.
     */
    @Override
    public void onClick(View v) {
        activity.showSexDialog();
    }
}
