/*
 * Main-thread task posted by QqUserInfoListener.onError; it toasts the failure first and then
 * closes loadingDialog, the reverse of QqAuthErrorTask's order.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.widget.Toast;

class QqAuthFailedTask implements Runnable{

    final QqUserInfoListener listener;

    QqAuthFailedTask(QqUserInfoListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.platformView.context, "授权失败", Toast.LENGTH_SHORT).show();
        listener.platformView.loadingDialog.dismiss();
    }

}
