/*
 * Turns a server response into an avatar URL for the dialog's callback. A network failure becomes
 * onCancel and a server error becomes onError. Every path ends by dismissing the dialog.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.brarilio.huobaoniao.common.ResponseCallback;

class AvatarCallback implements ResponseCallback {
    final UserInfoDialog dialog;

    AvatarCallback(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure() {
        if (dialog.callback != null) {
            dialog.callback.onCancel();
        }
        dialog.dismiss();
    }

    @Override
    public void onServerError(int status, String code, String message) {
        if (dialog.callback != null) {
            dialog.callback.onError(status, message);
        }
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object result) {
        // Success needs a non-null result and an "avatar" key; a missing key, a JSON exception or
        // a null result each report code 0 with a fixed message.
        if (result != null && dialog.callback != null) {
            JSONObject payload = (JSONObject) result;
            try {
                if (payload.has("avatar")) {
                    String avatar = payload.getString("avatar");
                    dialog.callback.onSuccess(avatar);
                } else {
                    dialog.callback.onError(0, "服务器错误");
                }
            } catch (JSONException exc) {
                dialog.callback.onError(0, "服务器错误");
            }
        } else if (dialog.callback != null) {
            dialog.callback.onError(0, "服务器错误");
        }
        // The dialog is dismissed even when no callback is set.
        dialog.dismiss();
    }
}
