/*
 * Relays an upload's outcome to the dialog. Success passes the result string to onAvatarUploaded,
 * while an error reports code 601 with the result text and dismisses the dialog. Progress updates
 * are ignored.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import com.brarilio.huobaoniao.common.UploadListener;

class UploadCallback implements UploadListener {
    final UserInfoDialog dialog;

    UploadCallback(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int current, int total) {

    }

    @Override
    public void onSuccess(String result) {
        dialog.onAvatarUploaded(result);
    }

    @Override
    public void onError(String result, com.alibaba.sdk.android.oss.model.OSSException error) {
        if (dialog.callback != null) {
            dialog.callback.onError(601, result);
        }
        dialog.dismiss();
    }
}
