/*
 * Main-thread task that QqUserInfoListener posts when the user-info request is cancelled; it
 * closes loadingDialog and then toasts the cancel message.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.widget.Toast;

class QqAuthCancelledTask implements Runnable{

    final QqUserInfoListener listener;

    QqAuthCancelledTask(QqUserInfoListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.platformView.loadingDialog.dismiss();
        Toast.makeText(listener.platformView.context, "取消授权", Toast.LENGTH_SHORT).show();
    }

}
