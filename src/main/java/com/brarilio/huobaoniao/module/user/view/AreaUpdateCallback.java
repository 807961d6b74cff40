/*
 * Answers an area change for EditUserInfoActivity: success writes the chosen area to the user
 * info, the area row and the session, while a cancel or an error only shows a failure toast and
 * leaves all three unchanged.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

class AreaUpdateCallback implements ActionCallback{

    final EditUserInfoActivity activity;
    /**
     * The area sent with the request; onSuccess never reads its response, so this is the value
     * applied.
     */
    final String area;

    AreaUpdateCallback(EditUserInfoActivity activity, String area) {
        this.activity = activity;
        this.area = area;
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
    public void onSuccess(Object response) {
        // On success the new value goes to userInfo.area, the area view and the session area,
        // in that order.
        activity.userInfo.area = area;
        activity.areaView.setText(area);
        // Reads back userInfo.area, which was set a moment earlier, so the session gets the same
        // value as the view.
        UserSession.setArea(activity.userInfo.area);
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
    }
}
