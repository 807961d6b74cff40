/*
 * Receives the result of the UserInfoDialog shown by ShowLoginDialogTask. Cancel and error both
 * toast a login failure. Success stores the JSON in UserSession, finishes the hosting activity and
 * toasts success.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.app.Activity;
import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;

import org.json.JSONObject;

class LoginCallbackAdapter implements ActionCallback{

    final ShowLoginDialogTask task;

    LoginCallbackAdapter(ShowLoginDialogTask task){
        this.task = task;
    }

    @Override
    public void onCancel() {
        Toast.makeText(task.platformView.context, "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int errorcode, String errorInfo) {
        Toast.makeText(task.platformView.context, "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // If updateFromJson or finish throws, the catch only prints the stack trace, so the
        // activity stays open and no toast appears.
        try {
            UserSession.updateFromJson(jsonObject);
            // 关闭当前界面
            ((Activity) task.platformView.context).finish();
            Toast.makeText(task.platformView.context, "登录成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
