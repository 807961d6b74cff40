package com.brarilio.huobaoniao.module.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

/**
 * Answer to the name update: on success the typed name goes back to the caller in the "name"
 * extra and the screen closes; otherwise a failure toast.
 */
class NameUpdateCallback implements ActionCallback {
	final EditUserNameActivity activity;

	NameUpdateCallback(EditUserNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.name = activity.etName.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("name", activity.name);
		activity.setResult(Activity.RESULT_CANCELED, intent);
		Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
		activity.finish();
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
