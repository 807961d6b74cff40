/*
 * Reports the outcome of a QQ or Qzone share as a short toast, with one message each for
 * completion, error and cancel. The toast uses the manager's activity as it is when the callback
 * arrives.
 */
package com.brarilio.huobaoniao.common;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;

class TencentShareListener implements IUiListener {

    final ShareManager manager;

    TencentShareListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(manager.activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(com.tencent.tauth.UiError e) {
        Toast.makeText(manager.activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(manager.activity, "取消分享", Toast.LENGTH_SHORT).show();
    }
}
