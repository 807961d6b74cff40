/*
 * Receives the tapped cell view and the tag of its SelectItem.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.view.View;

public interface ItemClickListener
{
	void onItemClick(View item, int tag);
}
