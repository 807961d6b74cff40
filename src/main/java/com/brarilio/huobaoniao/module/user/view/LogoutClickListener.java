/*
 * Click handler that forwards the click to the settings screen's logout method.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

class LogoutClickListener implements View.OnClickListener{

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logout();
    }
}
