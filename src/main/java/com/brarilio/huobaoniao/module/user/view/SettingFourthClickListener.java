package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * Routes the row click to openFeedback in SettingActivity.
 */
class SettingFourthClickListener implements View.OnClickListener{

    final SettingActivity activity;

    SettingFourthClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openFeedback();
    }
}
