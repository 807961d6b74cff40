/*
 * Adds pull-to-refresh to a ListView by listening to its own touches and scroll callbacks. As the
 * finger drags down at the top of the list, a SpinnerView header grows; on release, the header
 * animates back to zero or to a resting refresh height. state moves from 0 to 1 while pulling, and
 * to 2 once released past the threshold. RefreshAnimatorListener then starts the spinner and calls
 * the Callback, and completeRefresh must be called later to collapse the header and return state
 * to 0. Scroll events are forwarded to any listener given through setOnScrollListener.
 */
package com.brarilio.huobaoniao.common.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class FreshListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {

	private Context context;

	private boolean readyToRefresh;
	private int firstVisibleItem;
	SpinnerView header;

	private boolean canFresh;

	/**
	 * Static and shared by every instance, and read by the animator listeners; it is recomputed
	 * from screen metrics on each construction.
	 */
	private static int maxPullDistance;

	private int headerOffset; // 累计的下拉偏移，交给header使用

	static int refreshDistance;
	int state; // 0：初始，1：正在下拉，2：正在刷新

	static int screenWidth;

	private AbsListView.OnScrollListener externalScrollListener;

	private int downY;
	private int pullDistance = 0;
	private int scrollState;

	Callback freshListener;

	public FreshListView(Context context) {
		super(context);
		this.setOnTouchListener(this);
		// Calls super so this view registers itself, because the overridden setOnScrollListener
		// only stores an external listener.
		super.setOnScrollListener(this);
		canFresh = true;
		this.context = context;
		initHeader();
	}

	public FreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnTouchListener(this);
		super.setOnScrollListener(this);
		canFresh = true;
		this.context = context;
		initHeader();

	}

	/**
	 * Animates a 0 to 1 fraction that RefreshUpdateListener maps onto header heights from `from`
	 * to `to`. needRemove tells RefreshAnimatorListener to collapse and reset state at the end
	 * rather than start refreshing.
	 */
	private void animateHeader(int from, int to, long duration, boolean needRemove) {

		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		animator.addListener(new RefreshAnimatorListener(this, needRemove));
		animator.addUpdateListener(new RefreshUpdateListener(this, from, to));
		animator.start();
	}

	private void initHeader() {
		header = new SpinnerView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(30, 30);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);// 居中
		this.addHeaderView(header);

		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		// For example, a 1920 px tall screen gives a maxPullDistance of 640 and a refreshDistance
		// of 213.
		maxPullDistance = metric.heightPixels / 3;
		refreshDistance = maxPullDistance / 3;
		screenWidth = metric.widthPixels;

	}

	public void completeRefresh() {
		// Calls made outside a refresh have no effect.
		if (state == 2) {
			header.stopSpin();
			animateHeader(refreshDistance, 0, 100, true);
		}
	}

	@Override
	public void onScroll(final AbsListView view, int firstVisibleItem, final int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

	}

	@Override
	public void onScrollStateChanged(final AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouch(final View v, MotionEvent event) {

		boolean retVal = false;

		int act = event.getAction();
		if (state == 2) { // 如果已经在刷新，那么不进行任何操作，并消费事件。
			return true;
		} else if (act == MotionEvent.ACTION_DOWN) {
			downY = (int) event.getY();
		}

		if (act == MotionEvent.ACTION_MOVE) {// 没有下拉刷新前

			int preY = downY;
			int nowY = (int) event.getY();

			// A move only counts as a pull when the first row is at the top, the list is in a
			// touch scroll and refreshing is allowed; otherwise it just updates downY.
			if (firstVisibleItem == 0 && scrollState == SCROLL_STATE_TOUCH_SCROLL && canFresh) {

				if (getHeaderViewsCount() <= 0) {
					addHeaderView(header);
				}

				// This is the delta since the previous MOVE, because downY is set to nowY after
				// each MOVE. For example, 30 px of finger travel adds 10 to pullDistance.
				int incremental = nowY - preY; // 增量
				pullDistance += incremental / 3; // 一次移动 1/3 的距离

				// The header keeps growing while moving down, and also while some pull remains
				// when moving up.
				if (incremental > 0 || pullDistance > 0) {

					if (pullDistance > maxPullDistance) { // 整个Header的长度有限制
						pullDistance = maxPullDistance;
					} else {
						// Once pullDistance is capped, headerOffset stops changing.
						headerOffset += incremental / 3;
						header.setOffset(headerOffset);
						
					}

					// The threshold is re-evaluated on every move, so pulling back below
					// refreshDistance before release cancels the refresh.
					readyToRefresh = pullDistance > refreshDistance;
					state = 1;

					header.resize(screenWidth, pullDistance);
					retVal = true;
				} else {

					// Moving back up past zero after a pull collapses the header and consumes the
					// event.
					if (state == 1) {
						header.resize(screenWidth, 0);
						pullDistance = 0;
						retVal = true;
					}
					
					pullDistance = 0;
				}

				downY = nowY;
			}

			downY = nowY;
		}

		if (act == MotionEvent.ACTION_UP) {// 抬起时

			if (state == 1) { // 表示有下接动作
				if (readyToRefresh) {
					// state becomes 2 before the animation, so later touches are consumed. The
					// header settles at refreshDistance, and the end of the animation starts the
					// refresh.
					state = 2;
					animateHeader(pullDistance, refreshDistance, 100, false);
				} else {
					animateHeader(pullDistance, 0, 100, true);
				}
				pullDistance = 0;
			} else {

				pullDistance = 0;
			
			}

			pullDistance = 0;
		}
		// Returns true only when the pull used this event, so ordinary scrolling still reaches the
		// ListView.
		return retVal;
	}



	public void setCanFresh(boolean flag) {
		this.canFresh = flag;
	}

	public void setOnFreshListener(Callback delegate) {
		this.freshListener = delegate;
	};

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener delegate) {
		// Overridden so callers cannot replace this view's own scroll listener; their listener
		// receives forwarded callbacks instead.
		this.externalScrollListener = delegate;
	}

}
