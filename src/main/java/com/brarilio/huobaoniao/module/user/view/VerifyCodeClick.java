/*
 * Submits the typed verification code to SMSSDK with the activity's country code and phone. Before
 * that it shows a non-cancelable LoadingDialog, which VerifyResultRunnable dismisses if it is
 * still showing.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.util.Log;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.user.view.ui.LoadingDialog;

/**
 * 注册页面
 */
class VerifyCodeClick implements View.OnClickListener {
    final IdentifyPhoneActivity activity;

    VerifyCodeClick(IdentifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog = new LoadingDialog(activity, activity.getResources().getString(R.string.smssdk_identify_failure));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // Surrounding whitespace is trimmed from the input, and an empty input is still submitted.
        String verificationCode = activity.identifyInput.getText().toString().trim();
        SMSSDK.submitVerificationCode(activity.code, activity.phone, verificationCode);
        Log.d("xxx", " --- mCode == " + activity.code + " --- mPhone == " + activity.phone);
    }
}
