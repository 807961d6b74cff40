package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

/**
 * 头像修改回调
 */
class AvatarUpdateCallback implements ActionCallback {
    /**
     * Applied after an avatar update. path is the new image file.
     */
    final EditUserInfoActivity activity;
    final String path;

    AvatarUpdateCallback(EditUserInfoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * The image is stored and reloaded from path, while UserSession takes its address from obj, so
     * obj must not be null.
     */
    @Override
    public void onSuccess(Object obj) {
        activity.userManager.saveAvatarFromFile(path);
        activity.loadAvatar(activity.headView, path);
        UserSession.setAvatarPath(obj.toString());
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
    }
}
