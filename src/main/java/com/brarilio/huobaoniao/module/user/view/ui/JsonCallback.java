/*
 * Handles a response carrying a user JSON object. On success the dialog first updates its user
 * info from the object, then the callback receives the same object, and finally the dialog is
 * dismissed. The failure and server-error paths match the other dialog callbacks.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import org.json.JSONObject;

import com.brarilio.huobaoniao.common.ResponseCallback;

class JsonCallback implements ResponseCallback {
    final UserInfoDialog dialog;

    JsonCallback(UserInfoDialog dialog) {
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
        JSONObject payload = (JSONObject) data;
        // The update runs even when no callback is set.
        dialog.updateUserInfo(payload);
        if (dialog.callback != null) {
            dialog.callback.onSuccess(payload);
        }
        dialog.dismiss();
    }
}
