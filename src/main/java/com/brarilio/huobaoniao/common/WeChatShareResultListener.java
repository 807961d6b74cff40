/*
 * Shows the result of a WeChat share as a toast. The toast uses the ShareManager's activity,
 * reached through the callback that started the share, as it is when the result arrives.
 */
package com.brarilio.huobaoniao.common;

import android.widget.Toast;

import com.brarilio.huobaoniao.ActionCallback;

class WeChatShareResultListener implements ActionCallback {

    final WeChatShareCallback parent;

    WeChatShareResultListener(WeChatShareCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        Toast.makeText(parent.manager.activity, "取消分享", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String data) {
        Toast.makeText(parent.manager.activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        Toast.makeText(parent.manager.activity, "分享失败", Toast.LENGTH_SHORT).show();
    }
}
