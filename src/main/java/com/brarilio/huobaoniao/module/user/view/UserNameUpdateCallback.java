/*
 * Handles the server reply to a name change from EditUserNameActivity. Cancel and error show the
 * same fixed toast and keep the page open. Success records the typed name, returns it to the
 * caller and closes the page.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

/**
 * 用户名更新回调
 */
class UserNameUpdateCallback implements ActionCallback {
    final EditUserNameActivity activity;

    UserNameUpdateCallback(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object obj) {
        activity.originalName = activity.nameInput.getText().toString();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("name", activity.originalName);
        // The caller receives the name in the "name" extra with result code RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
