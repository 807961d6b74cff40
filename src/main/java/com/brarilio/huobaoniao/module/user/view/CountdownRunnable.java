/*
 * Advances the resend countdown of IdentifyPhoneActivity by one step. Each run decrements
 * countdownSeconds. Above zero, it keeps the resend view disabled and reposts countdownTask after
 * 1000 ms. At zero, it enables the view and resets the counter to 60.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.text.Html;

import com.brarilio.huobaoniao.R;

class CountdownRunnable implements Runnable{
    final IdentifyPhoneActivity activity;

    CountdownRunnable(IdentifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        // This branch posts nothing, so the tick chain ends until countdownTask is posted again.
        if (activity.countdownSeconds == 0) {
            String msg = String.format(activity.getResources().getString(R.string.smssdk_unreceive_identify_code), String.valueOf(activity.countdownSeconds));
            activity.unreceiveView.setText(Html.fromHtml(msg));
            activity.unreceiveView.setEnabled(true);
            activity.countdownSeconds = 60;
        } else {
            String msg = String.format(activity.getResources().getString(R.string.smssdk_receive_msg), String.valueOf(activity.countdownSeconds));
            activity.unreceiveView.setText(Html.fromHtml(msg));
            activity.handler.postDelayed(activity.countdownTask, 1000);
            activity.unreceiveView.setEnabled(false);
        }
    }
}
