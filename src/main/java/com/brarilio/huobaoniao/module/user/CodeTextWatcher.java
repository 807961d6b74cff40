/*
 * Keeps btnSubmit's enabled state in step with the watched text; only afterTextChanged acts, and
 * the other two TextWatcher callbacks do nothing.
 */
package com.brarilio.huobaoniao.module.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Submit is enabled only while the code field holds text.
 */
class CodeTextWatcher implements TextWatcher {
	final IdentifyPhoneActivity activity;

	CodeTextWatcher(IdentifyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, clearing included, so emptying the field disables submit again;
		// text of only spaces still counts as non-empty.
		activity.btnSubmit.setEnabled(s.length() > 0);
	}
}
