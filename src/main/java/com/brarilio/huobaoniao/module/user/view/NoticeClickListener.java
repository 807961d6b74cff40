/*
 * Click handler that opens notices through the settings screen's openNotice.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

class NoticeClickListener implements View.OnClickListener{

    final SettingActivity activity;

    NoticeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openNotice();
    }
}
