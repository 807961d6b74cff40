/*
 * Click listener that empties the verification-code input of IdentifyPhoneActivity by clearing its
 * editable text in place.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * 注册页面
 */
class ClearCodeClick implements View.OnClickListener {
    final IdentifyPhoneActivity activity;

    ClearCodeClick(IdentifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.identifyInput.getText().clear();
    }
}
