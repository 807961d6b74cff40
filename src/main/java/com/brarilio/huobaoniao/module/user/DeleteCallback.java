package com.brarilio.huobaoniao.module.user;

import android.widget.Toast;

import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

/**
 * Answer to removing favorites: on success the removed items leave the list and edit mode ends.
 */
class DeleteCallback implements ActionCallback {
	final AboutMeActivity activity;

	DeleteCallback(AboutMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.items.removeAll(activity.selectedItems);
		activity.exitEditMode();
		Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(int code, String desc) {
		Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
	}
}
