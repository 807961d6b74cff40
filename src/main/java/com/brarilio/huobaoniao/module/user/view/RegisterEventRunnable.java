/*
 * Processes an SMS SDK event on the UI thread for the register screen. A completed
 * verification-code request moves on to phone identification. On error, the Throwable is printed.
 * If its message parses as JSON with a non-empty detail, the loading dialog is dismissed and the
 * detail is toasted. Otherwise the dialog is dismissed if showing and a too-frequent message is
 * shown.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.R;

import org.json.JSONException;
import org.json.JSONObject;

import cn.smssdk.SMSSDK;

class RegisterEventRunnable implements Runnable{

    final RegisterEventHandler handler;
    final int result;
    final int event;
    final Object data;

    RegisterEventRunnable(RegisterEventHandler handler, int result, int event, Object data) {
        this.handler = handler;
        this.result = result;
        this.event = event;
        this.data = data;
    }

    @Override
    public void run() {
        // Any result other than RESULT_COMPLETE is an error, and data must then be a Throwable or the cast
        // fails.
        if (result == SMSSDK.RESULT_COMPLETE) {
            // Other completed events cause no action here.
            if (event != 1 && event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                handler.activity.goToIdentifyPhone();
            }
        }else{
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            JSONObject object;
            try {
                // A message that is not JSON throws JSONException. That exception is printed, and
                // the code falls through to the generic toast.
                object = new JSONObject(throwable.getMessage());
                // optString returns an empty string for a missing key, so the detail path runs
                // only for a non-empty value.
                String detail = object.optString("detail");
                if (detail != null && !detail.equals("")) {
                    handler.activity.loadingDialog.dismiss();
                    Toast.makeText(handler.activity, detail, Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (handler.activity.loadingDialog != null && handler.activity.loadingDialog.isShowing()) {
                handler.activity.loadingDialog.dismiss();
            }
            Toast.makeText(handler.activity, handler.activity.getResources().getString(R.string.smssdk_option_too_frequent), Toast.LENGTH_SHORT).show();
        }
    }
}
