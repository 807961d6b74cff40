/*
 * Applies the result of submitting a verification code on IdentifyPhoneActivity. It first closes
 * any showing progress dialog. Success opens SignUpActivity with the page's type, phone and
 * country code. Any other result prints the Throwable in data and shows a wrong-code toast.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.content.Intent;
import android.widget.Toast;

import com.brarilio.huobaoniao.R;

import cn.smssdk.SMSSDK;

class VerifyResultRunnable implements Runnable {
    final IdentifyPhoneActivity activity;
    final int result;
    final Object data;

    VerifyResultRunnable(IdentifyPhoneActivity activity, int result, Object data) {
        this.activity = activity;
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // RESULT_COMPLETE opens SignUpActivity with type, phone and country code. This page finishes so
        // back does not return to it.
        if (result == SMSSDK.RESULT_COMPLETE) {
            Intent intent = new Intent(activity, SignUpActivity.class);
            intent.putExtra("type", activity.type);
            // phone and code pass through String.valueOf, so a null value arrives as the text
            // "null" rather than as a missing extra.
            intent.putExtra("phone", String.valueOf(activity.phone));
            intent.putExtra("country", String.valueOf(activity.code));
            intent.putExtra("isSlide", false);
            activity.finish();
            activity.startActivity(intent);
        } else {
            ((Throwable) data).printStackTrace();
            Toast.makeText(activity, activity.getResources().getString(R.string.smssdk_virificaition_code_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
