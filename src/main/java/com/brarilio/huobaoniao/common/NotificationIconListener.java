/*
 * Receives the outcome of loading a push message's picture and shows the notification through the
 * helper. Every outcome shows it once: completion with the loaded bitmap as the large icon,
 * failure or cancellation with no icon.
 */
package com.brarilio.huobaoniao.common;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the notification once its picture has loaded, or without it when loading fails.
 */
class NotificationIconListener extends SimpleImageLoadingListener {
    private final NotificationHelper helper;
    private final NotificationData data;

    NotificationIconListener(NotificationHelper helper, NotificationData data) {
        this.helper = helper;
        this.data = data;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        helper.show(data, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        helper.show(data, null);
    }

    /**
     * Cancellation is handled like a failure, so the message is still shown.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        helper.show(data, null);
    }
}
