package com.brarilio.huobaoniao.module.user.view.ui;

import android.widget.Toast;

class WeiboAuthFailedTask implements Runnable{

    final WeiboAuthListener listener;

    WeiboAuthFailedTask(WeiboAuthListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        // Posted when the parsed result fails its isSessionValid() check. Closes the dialog, then toasts.
        listener.platformView.loadingDialog.dismiss();
        Toast.makeText(listener.platformView.context, "授权失败", Toast.LENGTH_SHORT).show();
    }

}
