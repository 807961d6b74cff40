/*
 * Applies the outcome of a verification-code request on IdentifyPhoneActivity from the SMSSDK
 * result and data. It first closes any showing progress dialog. On success it shows a toast,
 * updates the resend text and starts the countdown. Otherwise it treats data as a Throwable and
 * shows either the server's detail text or a network-error message.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.text.Html;
import android.widget.Toast;

import com.brarilio.huobaoniao.R;

import org.json.JSONException;
import org.json.JSONObject;

import cn.smssdk.SMSSDK;

class SendResultRunnable implements Runnable {
    final IdentifyPhoneActivity activity;
    final int result;
    final Object data;

    SendResultRunnable(IdentifyPhoneActivity activity, int result, Object data) {
        this.activity = activity;
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // On RESULT_COMPLETE, the message is formatted with the current countdownSeconds before it is reset to
        // 60. startCountdown then drives the later updates.
        if (result == SMSSDK.RESULT_COMPLETE) {
            Toast.makeText(activity, activity.getResources().getString(R.string.smssdk_virificaition_code_sent), Toast.LENGTH_SHORT).show();
            String msg = String.format(activity.getResources().getString(R.string.smssdk_receive_msg), String.valueOf(activity.countdownSeconds));
            activity.unreceiveView.setText(Html.fromHtml(msg));
            activity.countdownSeconds = 60;
            activity.startCountdown();
        } else {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;

            try {
                // The exception message is parsed as JSON. A non-empty detail field is shown and
                // ends the method. A message that is not valid JSON throws JSONException and falls
                // through to the network-error toast.
                JSONObject object = new JSONObject(throwable.getMessage());
                String detail = object.optString("detail");
                if (detail != null && !detail.equals("")) {
                    Toast.makeText(activity, detail, Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached when parsing fails or the detail field is missing or empty.
            Toast.makeText(activity, activity.getResources().getString(R.string.smssdk_network_error), Toast.LENGTH_SHORT).show();
        }
    }
}
