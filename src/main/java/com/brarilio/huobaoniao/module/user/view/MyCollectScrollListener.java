package com.brarilio.huobaoniao.module.user.view;

import android.widget.AbsListView;

/**
 * Loads the next page when the list comes to rest at its end, until a page comes back empty.
 */
class MyCollectScrollListener implements AbsListView.OnScrollListener {

    final MyCollectActivity activity;

    MyCollectScrollListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!activity.noMore && scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            activity.loadItems();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
