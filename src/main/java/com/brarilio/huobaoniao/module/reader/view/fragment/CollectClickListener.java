package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

/**
 * 点击已收藏按钮的处理函数
 */
class CollectClickListener implements View.OnClickListener {
    private final UserProfileFragment fragment;

    CollectClickListener(final UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	// Relies on userManager having been assigned in the fragment's onActivityCreated beforehand.
    	fragment.userManager.openMyCollect(fragment.getActivity());
    }
}
