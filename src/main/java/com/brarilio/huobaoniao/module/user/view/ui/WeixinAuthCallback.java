/*
 * Callback for WeChat authorization; on success it hands the returned data to fetchWxAccessToken
 * on a new background thread through TokenFetchTask.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.widget.Toast;

import com.brarilio.huobaoniao.DefaultActionCallback;

/**
 * onCancel and onFailure both close loadingDialog; only the toast text differs.
 */
class WeixinAuthCallback extends DefaultActionCallback {

    final PlatformView platformView;

    WeixinAuthCallback(PlatformView view, int authCode){
        super(authCode);
        this.platformView = view;
    }

    @Override
    public void onCancel() {
        Toast.makeText(platformView.context, "取消授权", Toast.LENGTH_SHORT).show();
        platformView.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String data) {
        // Each success starts a fresh thread, and this path does not close loadingDialog itself.
        new Thread(new TokenFetchTask(this, data)).start();
    }

    @Override
    public void onFailure() {
        Toast.makeText(platformView.context, "授权失败", Toast.LENGTH_SHORT).show();
        platformView.loadingDialog.dismiss();
    }

}
