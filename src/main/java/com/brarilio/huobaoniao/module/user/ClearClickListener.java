/*
 * Holds its IdentifyPhoneActivity and, on each click, clears the Editable behind etIdentify in
 * place instead of setting new text.
 */
package com.brarilio.huobaoniao.module.user;

import android.view.View;

/**
 * Empties the code field.
 */
class ClearClickListener implements View.OnClickListener {
	final IdentifyPhoneActivity activity;

	ClearClickListener(IdentifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.etIdentify.getText().clear();
	}
}
