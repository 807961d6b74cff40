/*
 * Click handler that hands the click to the settings screen's clearCache, which does all the work.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener{

    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearCache();
    }
}
