package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

/**
 * 点击我的作品按钮的处理函数
 */
class WorksClickListener implements View.OnClickListener {
    private final UserProfileFragment fragment;

    WorksClickListener(final UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	// Relies on userManager already being assigned in the fragment's onActivityCreated when tapped.
    	fragment.userManager.openWorks(fragment.getActivity());
    }
}
