package com.brarilio.huobaoniao.common;

import android.widget.Toast;

import com.tencent.tauth.b;

class TencentShareListener implements b {

    final ShareManager manager;

    TencentShareListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(Object response) {
        Toast.makeText(manager.activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(com.tencent.tauth.d e) {
        Toast.makeText(manager.activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a() {
        Toast.makeText(manager.activity, "取消分享", Toast.LENGTH_SHORT).show();
    }
}
