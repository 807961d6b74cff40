/*
 * Retry handler for the works screen. When the network is available it reloads the items and the
 * user info for userId, hides the no-network view and shows loading. Without a network the click
 * does nothing.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

import com.brarilio.huobaoniao.common.AppUtils;

class WorksRefreshListener implements View.OnClickListener{

    final WorksActivity activity;

    WorksRefreshListener(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)){
            activity.loadItems();
            activity.loadUserInfo(activity.userId);
            activity.noNetworkView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
