/*
 * Forwards a click on the avatar view to EditUserInfoActivity.previewAvatar.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * A tap on the avatar previews it.
 */
class PreviewAvatarClick implements View.OnClickListener {
    final EditUserInfoActivity activity;

    PreviewAvatarClick(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.previewAvatar();
    }
}
