package com.brarilio.huobaoniao.module.user;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

/**
 * Head upload answer: on success the cropped image becomes the head file and is shown, and the
 * session takes the uploaded head's url.
 */
class HeadUpdateCallback implements ActionCallback {
	final EditUserInfoActivity activity;
	final String imgPath;

	HeadUpdateCallback(EditUserInfoActivity activity, String imgPath) {
		this.activity = activity;
		this.imgPath = imgPath;
	}

	@Override
	public void onSuccess(Object data) {
		activity.manager.saveAvatarFromFile(imgPath);
		activity.loadHead(activity.ivHead, imgPath);
		UserSession.setAvatarPath(data.toString());
		Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(int code, String desc) {
		Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
	}
}
