/*
 * Runs on the main thread with the QQ user-info response. It closes loadingDialog and maps the
 * JSON fields into a new UserInfoRequest carrying the listener's openId. It then hands that
 * request to PlatformView.deliverUserInfo.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoTask implements Runnable{

    final QqUserInfoListener listener;
    final Object response;

    QqUserInfoTask(QqUserInfoListener listener, Object response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {

        listener.platformView.loadingDialog.dismiss();
        // The cast needs response to be a JSONObject; anything else throws before the try is
        // reached.
        JSONObject jsonObject = (JSONObject) response;
        UserInfoRequest user = new UserInfoRequest();

        user.qqId = listener.openId;

        try {
            // Every key is optional. An absent key leaves that UserInfoRequest field at its default.
            if (jsonObject.has("nickname")) {
                user.name = jsonObject.getString("nickname");
            }
            if (jsonObject.has("figureurl_qq_2")) {
                user.avatar = jsonObject.getString("figureurl_qq_2");
            }
            // Starting from an empty string avoids a null check; any value other than the two
            // matched strings leaves user.gender unset.
            String sex = "";
            if (jsonObject.has("gender")) {
                sex = jsonObject.getString("gender");
            }
            if (sex.equals("男")) {
                user.gender = "male";
            } else if (sex.equals("女")) {
                user.gender = "female";
            }

            listener.platformView.deliverUserInfo(user);
        } catch (JSONException e) {
            // Only a toast here, because loadingDialog was already closed at the top of run.
            Toast.makeText(listener.platformView.context, "登录失败", Toast.LENGTH_SHORT).show();
        }

    }

}
