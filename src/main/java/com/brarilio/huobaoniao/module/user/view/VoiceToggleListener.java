package com.brarilio.huobaoniao.module.user.view;

import com.brarilio.huobaoniao.common.ui.MyToggleButton;
import com.brarilio.huobaoniao.common.ui.OnToggleChangedListener;
import com.brarilio.huobaoniao.config.AppConfig;

/**
 * Writes the voice toggle's new state straight to AppConfig. The handler does not use the activity
 * it holds.
 */
class VoiceToggleListener implements OnToggleChangedListener{

    final NoticeAndInfoActivity activity;

    VoiceToggleListener(NoticeAndInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(MyToggleButton toggleButton, boolean toggleOn) {
        AppConfig.setVoiceEnabled(toggleOn);
    }
}
