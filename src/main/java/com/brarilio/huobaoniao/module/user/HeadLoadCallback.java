package com.brarilio.huobaoniao.module.user;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brarilio.huobaoniao.common.AppUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the loaded head cut to a circle and keeps it as the user's head file; a failed or
 * cancelled load shows the default head.
 */
class HeadLoadCallback implements ImageLoadingListener {
	final EditUserInfoActivity activity;
	final ImageView imageView;

	HeadLoadCallback(EditUserInfoActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		Bitmap head = AppUtils.toCircleBitmap(bitmap);
		imageView.setImageBitmap(head);
		activity.manager.saveAvatar(head);
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason reason) {
		activity.setDefaultHead(imageView);
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
		activity.setDefaultHead(imageView);
	}
}
