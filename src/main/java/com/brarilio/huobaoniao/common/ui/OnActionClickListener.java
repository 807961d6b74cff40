/*
 * Called with the tapped view and the id of its action.
 */
package com.brarilio.huobaoniao.common.ui;

import android.view.View;

public interface OnActionClickListener {
    public void onActionClick(View view, int actionId);
}
