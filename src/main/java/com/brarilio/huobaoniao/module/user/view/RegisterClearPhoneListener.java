/*
 * Click handler that clears the register screen's phone field in place, keeping the same Editable.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

class RegisterClearPhoneListener implements View.OnClickListener{

    final RegisterActivity activity;

    RegisterClearPhoneListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.phoneEdit.getText().clear();
    }
}
