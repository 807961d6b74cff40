/*
 * Image-loading listener that, once a remote avatar bitmap arrives, saves it through the
 * fragment's userManager, crops it to a circle and sets it as a 60dp left compound drawable on the
 * stored TextView. On failure or cancel it falls back to the fragment's default avatar. The view
 * argument passed to each callback is ignored; only the TextView given at construction is used.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.brarilio.huobaoniao.common.AppUtils;

/**
 * 头像图片加载的监听器，加载完成后设置头像
 */
class AvatarLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    private final UserProfileFragment fragment;
    private final TextView view;
    /**
     * Used only to convert the 60dp avatar size to pixels.
     */
    private final DisplayMetrics metrics;

    /**
     * 图片加载监听器构造函数
     * @param fragment UserProfileFragment对象
     * @param view 加载图片的View
     * @param metrics 用于换算显示尺寸的屏幕参数
     */
    AvatarLoadListener(final UserProfileFragment fragment, TextView view, DisplayMetrics metrics) {
        this.fragment = fragment;
        this.view = view;
        this.metrics = metrics;
    }

    @Override
    public void onLoadingStarted(String imageUri, View textView) {
        return;
    }

    @Override
    public void onLoadingComplete(String imageUri, View textView, Bitmap loadedImage) {
    	// 保存头像，并转换后显示
        fragment.userManager.saveAvatar(loadedImage);
        AppUtils.toCircleBitmap(loadedImage);
        Bitmap avatarBitmap = AppUtils.toCircleBitmap(loadedImage);
        Drawable avatarDrawable = new BitmapDrawable(avatarBitmap);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first
        // or the avatar would have no size.
        avatarDrawable.setBounds(0, 0, AppUtils.dpToPx(60, metrics), AppUtils.dpToPx(60,metrics));
        view.setCompoundDrawables(avatarDrawable, null, null, null);
    }

    @Override
    public void onLoadingFailed(String imageUri, View textView, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // 加载失败使用默认头像
        fragment.setDefaultAvatar(view);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View textView) {
    	 // 加载取消使用默认头像
        fragment.setDefaultAvatar(view);
    }
}
