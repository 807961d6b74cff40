/*
 * Click handler that opens feedback through the settings screen's openFeedback.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener{

    final SettingActivity activity;

    FeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openFeedback();
    }
}
