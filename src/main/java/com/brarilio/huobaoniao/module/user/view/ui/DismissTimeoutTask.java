/*
 * Timeout runnable that LoadingDialog schedules. If that dialog is still showing, it toasts the
 * message and dismisses when an owner activity is set. Otherwise it only clears dialog.dialog and
 * leaves the window showing.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

class DismissTimeoutTask implements Runnable {

    final LoadingDialog dialog;
    final Context context;
    final String message;
    final Handler handler;

    DismissTimeoutTask(LoadingDialog dialog, Context context, String message, Handler handler) {
        this.dialog = dialog;
        this.context = context;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (dialog.dialog != null && dialog.dialog.isShowing()) {
            if (dialog.dialog.getOwnerActivity() != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                dialog.dialog.dismiss();
            } else {
                dialog.dialog = null;
            }
        }
        // Passing null removes every pending callback and message on this handler, not just this
        // task.
        handler.removeCallbacksAndMessages(null);
    }

}
