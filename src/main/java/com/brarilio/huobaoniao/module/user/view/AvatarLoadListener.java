/*
 * Handles Universal Image Loader callbacks for one avatar ImageView of EditUserInfoActivity. A
 * completed load goes through AppUtils.toCircleBitmap, is shown in the view and is saved via the
 * activity's userManager. Failure and cancellation both pass the view to showDefaultAvatar.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brarilio.huobaoniao.common.AppUtils;

/**
 * 头像加载Listener
 */
class AvatarLoadListener implements ImageLoadingListener {
    final EditUserInfoActivity activity;
    final ImageView avatarView;

    AvatarLoadListener(EditUserInfoActivity activity, ImageView avatarView) {
        this.activity = activity;
        this.avatarView = avatarView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        Bitmap bp = AppUtils.toCircleBitmap(bitmap);
        bp = AppUtils.toCircleBitmap(bp);
        // The view and userManager.saveAvatar receive the same converted bitmap, so what is shown
        // matches what is stored.
        avatarView.setImageBitmap(bp);
        activity.userManager.saveAvatar(bp);
    }

    /**
     * Failure and cancellation both fall back to the default avatar.
     */
    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        activity.showDefaultAvatar(avatarView);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        activity.showDefaultAvatar(avatarView);
    }
}
