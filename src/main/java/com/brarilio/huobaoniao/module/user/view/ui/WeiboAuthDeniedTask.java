/*
 * Main-thread task posted by WeiboAuthListener.onWeiboException; it closes loadingDialog and then
 * shows the authorization-failed toast.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.widget.Toast;

class WeiboAuthDeniedTask implements Runnable{

    final WeiboAuthListener listener;

    WeiboAuthDeniedTask(WeiboAuthListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.platformView.loadingDialog.dismiss();
        Toast.makeText(listener.platformView.context, "授权失败", Toast.LENGTH_SHORT).show();
    }

}
