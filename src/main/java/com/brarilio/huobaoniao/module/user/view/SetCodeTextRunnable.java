/*
 * Writes the code text into the verification input of IdentifyPhoneActivity. SmsCodeCallback posts
 * this with runOnUiThread, so the view is touched on the UI thread.
 */
package com.brarilio.huobaoniao.module.user.view;

class SetCodeTextRunnable implements Runnable{
    final SmsCodeCallback callback;
    final String text;

    SetCodeTextRunnable(SmsCodeCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    @Override
    public void run() {
        callback.activity.identifyInput.setText(text);
    }
}
