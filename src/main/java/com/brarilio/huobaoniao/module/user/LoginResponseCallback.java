package com.brarilio.huobaoniao.module.user;

import android.widget.Toast;

import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

import org.json.JSONObject;

/**
 * Login answer: on success the session takes the user and the login id and the screen closes;
 * otherwise a toast with the reason.
 */
class LoginResponseCallback implements ActionCallback {
	final LoginActivity activity;

	LoginResponseCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		UserSession.updateFromJson((JSONObject) data);
		UserSession.setAccount(activity.loginIdInput.getText().toString());
		Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "登录失败,请检测网络是否连接", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(int code, String desc) {
		Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
	}
}
