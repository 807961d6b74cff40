/*
 * Built per request with the chosen sex string; onSuccess writes that captured value, not the
 * server data, into userInfo, tvSex and UserSession, while cancel and error both only toast and
 * change nothing.
 */
package com.brarilio.huobaoniao.module.user;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

/**
 * Sex update answer: on success the new value is shown and kept in the session.
 */
class SexUpdateCallback implements ActionCallback {
	final EditUserInfoActivity activity;
	final String sex;

	SexUpdateCallback(EditUserInfoActivity activity, String sex) {
		this.activity = activity;
		this.sex = sex;
	}

	@Override
	public void onSuccess(Object data) {
		activity.userInfo.sex = sex;
		activity.tvSex.setText(sex);
		UserSession.setSex(sex);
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
