package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * Routes the row click to openNotice in SettingActivity.
 */
class SettingThirdClickListener implements View.OnClickListener{

    final SettingActivity activity;

    SettingThirdClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openNotice();
    }
}
