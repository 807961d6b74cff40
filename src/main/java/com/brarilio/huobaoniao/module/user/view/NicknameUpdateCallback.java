package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

/**
 * 性别修改回调
 */
class NicknameUpdateCallback implements ActionCallback {
    /**
     * Applied after a sex update. nickname holds the chosen value, which is written to sex,
     * sexView and UserSession.
     */
    final EditUserInfoActivity activity;
    final String nickname;

    NicknameUpdateCallback(EditUserInfoActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    /**
     * Cancel and error show the same failure toast and change no stored value.
     */
    @Override
    public void onCancel() {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int i, String s) {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object obj) {
        activity.userInfo.sex = nickname;
        activity.sexView.setText(nickname);
        UserSession.setSex(activity.userInfo.sex);
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
    }
}
