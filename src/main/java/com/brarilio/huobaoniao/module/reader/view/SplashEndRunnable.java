/*
 * Ends the splash in MainActivity by showing the bars, hiding the splash layout and dropping the
 * full-screen and no-limits window flags.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brarilio.huobaoniao.config.AppConfig;

/**
 * 启动画面显示完毕后的操作
 */
class SplashEndRunnable implements Runnable {

    final MainAnimationListener listener;

    /**
     * 初始化行为对象
     */
    SplashEndRunnable(MainAnimationListener listener) {
        this.listener = listener;
    }

    /*
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        listener.activity.setBarsVisible(true);
        listener.activity.splashView.setVisibility(View.GONE);
        final Window window = listener.activity.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Clearing only the full-screen bit keeps every other window flag, and setAttributes then
        // applies the change.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setAttributes(params);
        listener.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // When the open count is 5, the feedback dialog is offered once the main screen is
        // visible.
        if (AppConfig.openCount == 5) {
            listener.activity.showFeedbackDialog();
        }
    }

}
