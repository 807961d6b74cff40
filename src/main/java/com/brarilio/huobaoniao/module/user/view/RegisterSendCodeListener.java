/*
 * On click, registers the activity's SMS event handler and shows a loading dialog that cannot be
 * cancelled. It then asks the activity to send a verification code to the entered phone number
 * with country code +86.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

import cn.smssdk.SMSSDK;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.user.view.ui.LoadingDialog;

class RegisterSendCodeListener implements View.OnClickListener{

    final RegisterActivity activity;

    RegisterSendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The handler is registered before sending so the SDK result reaches
        // RegisterEventRunnable, which dismisses this dialog.
        SMSSDK.registerEventHandler(activity.smsEventHandler);
        // Each click replaces the dialog held in loadingDialog.
        activity.loadingDialog = new LoadingDialog(activity, activity.getResources().getString(R.string.smssdk_identify_request_failure));
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.show();
        activity.sendVerifyCode(activity.phoneEdit.getText().toString(), "+86");
    }
}
