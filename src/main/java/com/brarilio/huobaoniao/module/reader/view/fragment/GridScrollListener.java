/*
 * Drives swipe-to-refresh and paging for a ReaderGridFragment's grid. While the grid scrolls, the
 * refresh gesture is enabled only at the top. When scrolling stops with the last position visible,
 * the loading footer is attached and the fragment is asked for the next page.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.brarilio.huobaoniao.common.AppUtils;

class GridScrollListener implements AbsListView.OnScrollListener {
    final ReaderGridFragment owner;
    GridScrollListener(ReaderGridFragment owner){
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        View firstVisibleView = view.getChildAt(firstVisibleItem);
        int topOfFirstVisible = 0;
        // The expected top edge is 0 dp, or 4 dp when the fragment's visible flag is false,
        // converted with the fragment's display metrics.
        int top = AppUtils.dpToPx(topOfFirstVisible, owner.displayMetrics);
        if (!owner.visible) {
            top = AppUtils.dpToPx(4, owner.displayMetrics);
        }
        // pull-to-refresh only while the grid is scrolled to its very top
        if (firstVisibleItem == 0
                && (firstVisibleView == null || firstVisibleView
                .getTop() == top)) {
            // The refresh gesture is also enabled when no child exists at that index, as in an
            // empty grid.
            owner.swipeRefresh.setEnabled(true);
        } else {
            owner.swipeRefresh.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Acts only when scrolling has come to rest and the last position the grid reports is
            // on screen.
            if (owner.gridView.getLastVisiblePosition() == owner.gridView.getCount() - 1) {
                // Once a short page has set noMoreData, scrolling to the end no longer requests
                // anything.
                if (!owner.noMoreData) {
                    // The footer is attached only if none is present, so repeated idle events do
                    // not stack footers.
                    if (owner.gridView.getFooterViewsCount() <= 0) {
                        owner.gridView.addFooterView(owner.loadingFooter);
                    }
                    // TagFeedFragment's loadData ignores this call while its own request is still
                    // in flight.
                    owner.loadData();
                }
            }
        }
    }

}
