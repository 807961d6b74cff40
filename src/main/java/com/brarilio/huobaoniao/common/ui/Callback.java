/*
 * Single-method callback for reacting to a refresh request.
 */
package com.brarilio.huobaoniao.common.ui;

public interface Callback {
    public void onRefresh();
}
