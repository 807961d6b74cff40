package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

import com.brarilio.huobaoniao.common.AppUtils;

/**
 * A tap on the no-network view loads the list again once the network is back.
 */
class MyCollectRetryListener implements View.OnClickListener {

    final MyCollectActivity activity;

    MyCollectRetryListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            activity.noNetworkView.setVisibility(View.GONE);
            activity.waitView.setVisibility(View.VISIBLE);
            activity.loadItems();
        }
    }
}
