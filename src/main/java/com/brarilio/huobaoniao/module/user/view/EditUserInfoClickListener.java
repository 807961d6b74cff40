package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * A tap on the avatar previews it.
 */
class EditUserInfoClickListener implements View.OnClickListener {
    final EditUserInfoActivity activity;

    EditUserInfoClickListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initActionBar();
    }
}
