package com.brarilio.huobaoniao.module.user.view.ui;

import android.widget.Toast;

class QqAuthCancelTask implements Runnable{

    final QqAuthCallback listener;

    QqAuthCancelTask(QqAuthCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Cancel path posted by QqAuthCallback. It matches QqAuthCancelledTask, which
        // QqUserInfoListener uses.
        listener.platformView.loadingDialog.dismiss();
        Toast.makeText(listener.platformView.context, "取消授权", Toast.LENGTH_SHORT).show();
    }

}
