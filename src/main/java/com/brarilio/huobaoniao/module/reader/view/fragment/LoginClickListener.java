package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

/**
 * 点击用户头像的处理函数
 */
class LoginClickListener implements View.OnClickListener {
    private final UserProfileFragment fragment;

     LoginClickListener(final UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Relies on userManager having been set in the fragment's onActivityCreated before the tap.
        fragment.userManager.openUserInfo(fragment.getActivity());
    }
}
