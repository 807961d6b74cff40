package com.brarilio.huobaoniao.module.user.view;

class SetCodeTextRunnable implements Runnable{
    final SmsCodeCallback outer;
    final String text;

    SetCodeTextRunnable(SmsCodeCallback outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    /**
     * Fills the verification input with the received code.
     */
    @Override
    public void run() {
        outer.activity.identifyInput.setText(text);
    }
}
