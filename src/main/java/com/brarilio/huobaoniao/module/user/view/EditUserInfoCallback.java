package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

class EditUserInfoCallback implements ActionCallback{

    final EditUserInfoActivity activity;
    final String phone;

    EditUserInfoCallback(EditUserInfoActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    /**
     * Cancel and error show the same toast and leave stored data unchanged.
     */
    @Override
    public void onCancel() {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object response) {
        // On success the new value goes to userInfo.area, the area view and the session area,
        // in that order.
        activity.userInfo.area = phone;
        activity.areaView.setText(phone);
        UserSession.setArea(activity.userInfo.area);
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
    }
}
