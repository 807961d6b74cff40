/*
 * Click listener bound to a LoginActivity; each click only calls goToRegister, with no state of
 * its own.
 */
package com.brarilio.huobaoniao.module.user;

import android.view.View;

/**
 * Goes to registration.
 */
class SignUpClickListener implements View.OnClickListener {
	final LoginActivity activity;

	SignUpClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToRegister();
	}
}
