/*
 * Retry handler for the list's no-network view. A tap calls loadData only if the network is now
 * available, then hides the no-network view and shows the wait view. While still offline, a tap
 * does nothing.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

import com.brarilio.huobaoniao.common.AppUtils;

/**
 * 无网络时点击重试的事件
 */
class ListRetryListener implements View.OnClickListener {
    private final CategoryListFragment fragment;

    ListRetryListener(final CategoryListFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onClick(View view) {
        if(AppUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.loadData();
            fragment.noNetworkView.setVisibility(View.GONE);
            fragment.waitView.setVisibility(View.VISIBLE);
        }
    }
}
