/*
 * Reports the outcome of a login attempt on LoginActivity. A cancel shows a network toast, and an
 * error shows the server's message as it came. On success the session is stored from the JSON
 * response, the typed phone is recorded as the account, and the screen closes.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

import org.json.JSONObject;

/**
 * 登录结果：成功时保存用户信息并关闭登录页，失败时提示服务器返回的原因
 */
class LoginCallback implements ActionCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "登录失败,请检测网络是否连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to JSONObject, so a success must deliver one.
        UserSession.updateFromJson((JSONObject) response);
        UserSession.setAccount(activity.phoneInput.getText().toString());
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
