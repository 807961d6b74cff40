/*
 * Passes a received token string to the dialog's onTokenReceived, and that step decides what
 * follows; success does not dismiss the dialog here. Any exception, including a failed cast of a
 * non-string result, is reported as code 602 with the exception text, and then the dialog is
 * dismissed.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import com.brarilio.huobaoniao.common.ResponseCallback;

class TokenCallback implements ResponseCallback {
    final UserInfoDialog dialog;

    TokenCallback(UserInfoDialog dialog) {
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
        try {
            dialog.onTokenReceived((String) data);
        } catch (Exception ex) {
            if (dialog.callback != null) {
                dialog.callback.onError(602, ex.toString());
            }
            dialog.dismiss();
        }
    }
}
