/*
 * Handles a tap on the no-network view. When the network is back, it reloads the feed and the
 * banner and switches from the no-network view to the wait view; with no network the tap does
 * nothing.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

import com.brarilio.huobaoniao.common.AppUtils;

class RetryClickListener implements View.OnClickListener {
    final ReaderGridFragment owner;
    RetryClickListener(ReaderGridFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(owner.getActivity())) {
            owner.loadData();
            if (owner.headerController != null) {
                owner.headerController.load();
            }
            owner.noNetworkView.setVisibility(View.GONE);
            owner.waitView.setVisibility(View.VISIBLE);
        }
    }

}
