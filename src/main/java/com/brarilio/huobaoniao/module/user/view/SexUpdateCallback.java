/*
 * Reports a sex change on the user edit screen. Cancel and error both show the same failure toast
 * and change nothing else. On success the new value is applied to the user info and the text
 * field, then stored in UserSession.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

/**
 * 性别修改回调
 */
class SexUpdateCallback implements ActionCallback {
    /**
     * Applied after a sex update. sex holds the chosen value, which is written to userInfo.sex,
     * sexView and UserSession.
     */
    final EditUserInfoActivity activity;
    final String sex;

    SexUpdateCallback(EditUserInfoActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object obj) {
        // userInfo is updated first because UserSession.setSex reads the value from it.
        activity.userInfo.sex = sex;
        activity.sexView.setText(sex);
        UserSession.setSex(activity.userInfo.sex);
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
    }
}
