package com.brarilio.huobaoniao.module.user;

import android.view.View;

/**
 * Sends the typed login id and password.
 */
class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.login();
	}
}
