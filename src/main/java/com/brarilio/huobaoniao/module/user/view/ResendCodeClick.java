/*
 * Asks for confirmation before a verification code is resent. A click builds an AlertDialog from
 * string resources. Its confirm button runs ResendConfirmListener with this object, and cancel
 * only closes the dialog.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.app.AlertDialog;
import android.view.View;

import com.brarilio.huobaoniao.R;

/**
 * 注册页面
 */
class ResendCodeClick implements View.OnClickListener {
    final IdentifyPhoneActivity activity;

    ResendCodeClick(IdentifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getResources().getString(R.string.attention));
        dialog.setMessage(activity.getResources().getString(R.string.smssdk_resend_msg));
        // The listener reaches the activity through this object's activity field.
        dialog.setPositiveButton(activity.getResources().getString(R.string.confirm), new ResendConfirmListener(this)) ;
        dialog.setNegativeButton(activity.getResources().getString(R.string.cancel), null);
        dialog.create().show();
    }
}
