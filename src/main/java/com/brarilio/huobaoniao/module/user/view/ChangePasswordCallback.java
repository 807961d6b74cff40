/*
 * Reports the result of a password change on the sign-up screen with toasts. On success it
 * refreshes the stored session from the response JSON and saves the entered account and new
 * password. It then closes the screen.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.util.Log;
import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

import org.json.JSONObject;

class ChangePasswordCallback implements ActionCallback{

    final SignUpActivity activity;

    ChangePasswordCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity,"修改失败,请检测网络是否连接",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int code, String msg) {
        // Code 412 is shown as the user not existing. Every other code shares one generic failure
        // message.
        if (code==412) {
            Toast.makeText(activity,"用户不存在",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity,"修改失败",Toast.LENGTH_SHORT).show();
        }
        Log.d("test", "error-------->>>" + msg);
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject object = (JSONObject) response;
        // An exception while updating the session is only printed. The success toast and finish
        // still run afterwards.
        try {
            UserSession.updateFromJson(object);
            // The password and account come from the screen's edit fields and are stored after
            // updateFromJson.
            UserSession.setPassword(activity.psdEdit.getText().toString());
            UserSession.setAccount(activity.idEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
        activity.finish();

    }
}
