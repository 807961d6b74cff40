/*
 * Closes the given dialog when its view is tapped. MainActivity uses it for the "later" choice of
 * the feedback dialog.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭弹出框的事件
 */
class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    DismissClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
