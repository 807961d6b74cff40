/*
 * Finishes a FreshListView header animation by writing directly into the list's package-visible
 * header, state and listener. A collapsing animation shrinks the header to zero and resets state
 * to 0. Otherwise the header is held at refreshDistance, its spinner starts, and the refresh
 * callback runs.
 */
package com.brarilio.huobaoniao.common.ui;

import android.animation.Animator;

class RefreshAnimatorListener implements Animator.AnimatorListener {
	 final boolean finishing;
	 final FreshListView listView;

	RefreshAnimatorListener(FreshListView listView, boolean finishing) {
		this.listView = listView;
		this.finishing = finishing;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// A cancelled ValueAnimator also receives onAnimationEnd, so the same branch runs after a
		// cancel.
		if (finishing) {
			listView.header.resize(FreshListView.screenWidth, 0);
			listView.state = 0;
		} else {
			// Sets the final height explicitly rather than relying on the last update frame.
			listView.header.resize(FreshListView.screenWidth, FreshListView.refreshDistance);
			listView.header.setRefreshing(true);
			listView.header.startSpin();
			if (listView.freshListener != null) {
				listView.freshListener.onRefresh();
			}
		}

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

}
