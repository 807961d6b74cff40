/*
 * Runs when a resend is confirmed. It replaces any showing progress dialog with a non-cancelable
 * LoadingDialog, disables the resend view and asks SMSSDK for a new code for the activity's
 * country code and trimmed phone.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.content.DialogInterface;

import cn.smssdk.SMSSDK;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.user.view.ui.LoadingDialog;

class ResendConfirmListener implements DialogInterface.OnClickListener {
    final ResendCodeClick parent;

    ResendConfirmListener(ResendCodeClick parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A dialog that is still showing is dismissed first, because the field is overwritten next
        // and the old dialog could no longer be dismissed through it.
        if (parent.activity.progressDialog != null && parent.activity.progressDialog.isShowing()) {
            parent.activity.progressDialog.dismiss();
        }
        parent.activity.progressDialog = new LoadingDialog(parent.activity, parent.activity.getResources().getString(R.string.smssdk_identify_request_failure));
        parent.activity.progressDialog.setCancelable(false);
        parent.activity.progressDialog.show();
        parent.activity.unreceiveView.setEnabled(false);
        SMSSDK.getVerificationCode(parent.activity.code, parent.activity.phone.trim());
    }
}
