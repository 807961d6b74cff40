/*
 * Turns a server response into calls on the dialog's ActionCallback. A network failure becomes
 * onCancel, and a server error passes the status and message to onError. A success first updates
 * the stored user info from the JSON, then calls onSuccess. Every path dismisses the dialog,
 * whether or not a callback is set.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import org.json.JSONObject;

import com.brarilio.huobaoniao.common.ResponseCallback;

class AccountUpdateCallback implements ResponseCallback {
    final UserInfoDialog dialog;

    AccountUpdateCallback(UserInfoDialog dialog) {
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
    public void onSuccess(Object data) {
        // updateUserInfo runs only when a callback is set; without one the successful response is
        // dropped.
        if (dialog.callback != null) {
            JSONObject payload = (JSONObject) data;
            dialog.updateUserInfo(payload);
            dialog.callback.onSuccess(data);
        }
        dialog.dismiss();
    }
}
