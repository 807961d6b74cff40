/*
 * Callback TintTextView invokes when a touch lifts inside its bounds.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.view.View;

public interface ViewClickListener
{
	void onViewClick(View view);
}
