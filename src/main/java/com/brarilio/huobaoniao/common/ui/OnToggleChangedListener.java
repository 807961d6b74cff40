/*
 * Callback told which toggle button changed and its new checked state.
 */
package com.brarilio.huobaoniao.common.ui;

public interface OnToggleChangedListener {
    public void onToggleChanged(MyToggleButton toggleButton, boolean checked);
}
