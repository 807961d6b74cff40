/*
 * Requests the next page of the popular list when scrolling stops with the last row visible. It
 * keeps doing so until PopularCallback marks the list loaded.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.widget.AbsListView;

class PopularScrollListener implements AbsListView.OnScrollListener {
    final PopularFragment owner;
    PopularScrollListener(PopularFragment owner){
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loaded is set after a short page, so paging stops once the end has been reached.
        if (!owner.loaded) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (owner.listView.getLastVisiblePosition() == owner.listView.getCount() - 1) {
                    // The footer is attached only if none is present, so it is never added twice.
                    if (owner.listView.getFooterViewsCount() <= 0) {
                        owner.listView.addFooterView(owner.footerView);
                    }

                    owner.loadData();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
