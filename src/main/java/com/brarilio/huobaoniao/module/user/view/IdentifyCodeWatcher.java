/*
 * Enables the submit button of IdentifyPhoneActivity while the code field holds text and disables
 * it when the field is empty.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入框：有内容时才能提交
 */
class IdentifyCodeWatcher implements TextWatcher {
    final IdentifyPhoneActivity activity;

    IdentifyCodeWatcher(IdentifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit. Deleting the last character makes the length 0 and turns the
        // button off again.
        activity.submitButton.setEnabled(s.length() > 0);
    }
}
