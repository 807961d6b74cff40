/*
 * Click listener bound to a LoginActivity; each click only calls goToForgetPassword, and it keeps
 * no state of its own.
 */
package com.brarilio.huobaoniao.module.user;

import android.view.View;

/**
 * Goes to the forgotten-password flow.
 */
class ForgetClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ForgetClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToForgetPassword();
	}
}
