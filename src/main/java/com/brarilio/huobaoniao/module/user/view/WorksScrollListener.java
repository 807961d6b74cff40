/*
 * Loads the next page of works when the list stops scrolling with its last row visible. It adds
 * the footer first if none is present.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.widget.AbsListView;

class WorksScrollListener implements AbsListView.OnScrollListener {

    final WorksActivity activity;

    WorksScrollListener(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The loading below runs only while noMore is false.
        if (activity.noMore){
            return;
        }
        if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            // Both values count header and footer rows. For example, 12 items plus a footer give a
            // count of 13, so position 12 must be visible.
            if (activity.listView.getLastVisiblePosition()==activity.listView.getCount()-1){
                if (activity.listView.getFooterViewsCount()<=0){
                    activity.listView.addFooterView(activity.footerView);
                }
                // loadItems runs on every stop at the bottom. This listener does not check whether
                // a request is already running.
                activity.loadItems();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
