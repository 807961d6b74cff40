package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

/**
 * 点击设置按钮的处理函数
 */
class SettingClickListener implements View.OnClickListener {
    private final UserProfileFragment fragment;

    SettingClickListener(final UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	// Relies on userManager having been set in the fragment's onActivityCreated before any tap.
    	fragment.userManager.openSettings(fragment.getActivity());
    }
}
