package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

/**
 * 头像修改回调
 */
class SignatureUpdateCallback implements ActionCallback {
    /**
     * Applied after an avatar update. signature is the new image URL.
     */
    final EditUserInfoActivity activity;
    final String signature;

    SignatureUpdateCallback(EditUserInfoActivity activity, String signature) {
        this.activity = activity;
        this.signature = signature;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int i, String s) {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * The URL is stored and reloaded from signature, while UserSession takes its path from obj, so
     * obj must not be null.
     */
    @Override
    public void onSuccess(Object obj) {
        activity.userManager.saveAvatarFromFile(signature);
        activity.loadAvatar(activity.headView, signature);
        UserSession.setAvatarPath(obj.toString());
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
    }
}
