package com.brarilio.huobaoniao.module.user.view.ui;

import android.widget.Toast;

class WeiboAuthCancelTask implements Runnable{

    final WeiboAuthListener listener;

    WeiboAuthCancelTask(WeiboAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Posted from WeiboAuthListener.onCancel(). Closes the dialog, then reports the cancel.
        listener.platformView.loadingDialog.dismiss();
        Toast.makeText(listener.platformView.context, "取消授权", Toast.LENGTH_SHORT).show();
    }

}
