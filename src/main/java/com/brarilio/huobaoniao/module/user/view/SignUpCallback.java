/*
 * Reports the registration result on the sign-up screen. On success it saves the entered account
 * and password, updates the session from the response JSON, shows a toast and closes the screen.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

import org.json.JSONObject;

class SignUpCallback implements ActionCallback{

    final SignUpActivity activity;

    SignUpCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity,"注册失败,请检测网络是否连接",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int code, String msg) {
        // Error code 412 is shown as the number already being registered. Other codes get a
        // generic failure message.
        if (code==412){
            Toast.makeText(activity,"该号码已被注册",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity,"注册失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject object = (JSONObject) response;
        // The toast and finish are inside the try, so an exception here leaves the screen open
        // with no toast. The account and password are saved before the JSON update.
        try {
            UserSession.setAccount(activity.idEdit.getText().toString());
            UserSession.setPassword(activity.psdEdit.getText().toString());
            UserSession.updateFromJson(object);
            Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
