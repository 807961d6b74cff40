/*
 * Receives the result of changing the user's area. On success the new value is written to the
 * activity's user info, its area label and the session, and a success toast shows; a cancel or an
 * error shows a failure toast and changes nothing.
 */
package com.brarilio.huobaoniao.module.user;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

/**
 * Area update answer: on success the new value is shown and kept in the session.
 */
class AreaUpdateCallback implements ActionCallback {
	final EditUserInfoActivity activity;
	final String area;

	AreaUpdateCallback(EditUserInfoActivity activity, String area) {
		this.activity = activity;
		this.area = area;
	}

	@Override
	public void onSuccess(Object data) {
		// All three copies are updated together, so the screen and the session agree.
		activity.userInfo.area = area;
		activity.tvArea.setText(area);
		UserSession.setArea(area);
		Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		// Cancellation is reported to the user the same way as an error.
		Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(int code, String desc) {
		Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
	}
}
