package com.brarilio.huobaoniao.module.user;

import android.widget.AbsListView;

/**
 * Loads the next page when the list comes to rest at its end, until the last page has come.
 */
class WorksScrollListener implements AbsListView.OnScrollListener {
	final AboutMeActivity activity;

	WorksScrollListener(AboutMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!activity.isAllLoaded && scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			activity.loadWorks();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
