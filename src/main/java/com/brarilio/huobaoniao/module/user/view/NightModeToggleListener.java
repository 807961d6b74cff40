/*
 * Writes the night mode toggle's new state straight to AppConfig. The handler does not use the
 * activity it holds.
 */
package com.brarilio.huobaoniao.module.user.view;

import com.brarilio.huobaoniao.common.ui.MyToggleButton;
import com.brarilio.huobaoniao.common.ui.OnToggleChangedListener;
import com.brarilio.huobaoniao.config.AppConfig;

class NightModeToggleListener implements OnToggleChangedListener{

    final NoticeAndInfoActivity activity;

    NightModeToggleListener(NoticeAndInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(MyToggleButton toggleButton, boolean toggleOn) {
        AppConfig.setNightModeEnabled(toggleOn);
    }
}
