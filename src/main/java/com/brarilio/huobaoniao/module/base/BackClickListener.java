/*
 * Click handler for the action bar back button: the activity finishes unless its
 * interceptBackClick hook returns true.
 */
package com.brarilio.huobaoniao.module.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.interceptBackClick(v)) {
			activity.finish();
		}
	}
}
