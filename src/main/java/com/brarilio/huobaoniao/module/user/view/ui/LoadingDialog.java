/*
 * Non-cancelable progress dialog, centred in its window, whose constructor also arms a 30-second
 * timeout on a new Handler. The constructor's msg is the toast shown when that timeout fires,
 * while setMessage changes the on-screen text.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;

/**
 * 我的对话框
 *
 */
public class LoadingDialog extends Dialog {

    // 超时任务中使用的对话框引用
    LoadingDialog dialog = this;

    public LoadingDialog(Context context, String msg) {
        // 这里的style就是我们在style中定义的style
        super(context, R.style.MyProgressDialog);
        // 点击对话框外边框不消失
        this.setCancelable(false);
        // 设置对话框的布局
        this.setContentView(R.layout.my_progress_dialog);
        // 获取到对话框的Window对象
        Window window = getWindow();
        // 设置显示的位置-居中
        window.getAttributes().gravity = Gravity.CENTER;

        // new Handler() binds to the calling thread's looper, so the constructor must run on a
        // thread that has one, normally the UI thread.
        final Handler handler = new Handler();
        Runnable timeoutRunnable = new DismissTimeoutTask(this, context, msg, handler);
        handler.postDelayed(timeoutRunnable, 30000);
    }

    public LoadingDialog setMessage(String msg) {
        TextView txt = (TextView) findViewById(R.id.id_tv_loadingmsg);
        if (txt != null) {
            txt.setText(msg);
        }
        return this;
    }

}
