/*
 * Base for staggered-grid feeds with pull-to-refresh, a loading footer and an optional banner
 * header. onCreateView inflates the layout once and reuses it, and setupGrid wires the scroll,
 * click and refresh listeners. The first load runs when the fragment is visible with an empty list
 * and the network is up. Subclasses supply loadData; their callbacks append to items, manage
 * gridAdapter and noMoreData, and call finishRefresh while refreshPending is set. onRefresh resets
 * paging state and reloads from the first page.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.etsy.android.grid.StaggeredGridView;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.module.reader.view.adapter.StaggeredWorksAdapter;
import com.brarilio.huobaoniao.module.reader.view.ui.AutoScrollable;
import com.brarilio.huobaoniao.module.reader.view.ui.BannerView;
import com.brarilio.huobaoniao.module.reader.view.ui.LoadingView;

import java.util.ArrayList;

public class ReaderGridFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener {
	protected StaggeredGridView gridView;
	protected StaggeredWorksAdapter gridAdapter;
	/**
	 * Sent as count with each request; a shorter reply sets noMoreData in TagFeedCallback.
	 */
	protected int pageSize = 12;
	protected View waitView, noNetworkView;
	protected LoadingView loadingFooter;
	/**
	 * noMoreData stops GridScrollListener from paging; refreshPending tells a callback to call
	 * finishRefresh.
	 */
	protected boolean noMoreData = false, refreshPending;
	/**
	 * -1 after a reset; TagFeedFragment stores the item count here before each request.
	 */
	protected int lastCount = -1;
	/**
	 * Raw list handed to the grid adapter; in the code shown it holds QuizzInfo items.
	 */
	protected ArrayList items;
	protected String title;
	protected Context context;
	protected DisplayMetrics displayMetrics;
	/**
	 * Set only when a banner header is added and null otherwise, so every use checks for null.
	 */
	AutoScrollable headerController;
	protected SwipeRefreshLayout swipeRefresh;

	/**
	 * When offline, shows the no-network view with a retry listener; otherwise hides it and starts
	 * a load.
	 */
	private void updateNetworkState() {
		if (!AppUtils.isNetworkAvailable(getActivity())) {
			noNetworkView.setVisibility(View.VISIBLE);
			noNetworkView.setOnClickListener(new RetryClickListener(this));
		} else {
			noNetworkView.setVisibility(View.GONE);
			loadData();
		}
	}

	private void setupGrid() {
		gridView.setOnScrollListener(new GridScrollListener(this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));

		loadingFooter = new LoadingView(context);
		loadingFooter.setBackgroundColor(getResources().getColor(
				R.color.light_grey));
		// Added with no data and as not selectable, so taps on the footer are not treated as item
		// taps.
		gridView.addFooterView(loadingFooter, null, false);
		// The banner is added only when a title is set and the visible flag is true. Its height is
		// half the screen width, so a 1080 px wide screen gives a 540 px banner.
		if (title != null && visible) {
            // initialise the grid view and set the header view
			DisplayMetrics display = getActivity().getResources()
					.getDisplayMetrics();
			BannerView banner = new BannerView(getActivity(),
					display.widthPixels, display.widthPixels / 2);
			headerController = banner;
			gridView.addHeaderView(banner);
		}

		swipeRefresh.setColorSchemeResources(R.color.toolbar_background,
				R.color.refreshcolor2, R.color.refreshcolor3,
				R.color.refreshcolor4);
		swipeRefresh.setOnRefreshListener(this);
	}

	protected void setRefreshPending() {
		if (swipeRefresh != null) {
			// The flag is set only when a refresh layout exists, matching the check in
			// finishRefresh.
			refreshPending = true;
		}
	}

	public void finishRefresh() {
		if (swipeRefresh != null) {
			refreshPending = false;
			// The spinner stops 500 ms later; the Handler posts to the looper of the calling
			// thread.
			new Handler().postDelayed(new RefreshStopRunnable(this), 500L);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The root view is inflated once and reused. On later calls it is detached from its old
		// parent, because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_base, null, false);

			gridView = (StaggeredGridView) rootView
					.findViewById(R.id.main_grid_view);
			waitView = rootView.findViewById(R.id.main_wait);
			noNetworkView = rootView.findViewById(R.id.main_no_network);
			// items, context and metrics are created only along with the first inflation.
			items = new ArrayList();
			context = getActivity();
			displayMetrics = context.getResources().getDisplayMetrics();
			swipeRefresh = (SwipeRefreshLayout) rootView
					.findViewById(R.id.base_swiperefresh);
			setupGrid();
		} else {
			// caching the rootView
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// items is null before the first onCreateView and after onDestroyView, so no load
			// starts then; a non-empty list is not reloaded.
			if (items != null && items.size() == 0) {
				updateNetworkState();
			}
		}
	}

	@Override
	public void onRefresh() {
		// A new list with a null adapter makes the next TagFeedCallback build a fresh adapter over
		// it instead of notifying the old one.
		items = new ArrayList();
		lastCount = -1;
		Log.d("LOG","on Refresh "+swipeRefresh.isRefreshing());
		// The footer is shown again because a short page may have hidden it.
		loadingFooter.setVisibility(View.VISIBLE);
		gridAdapter = null;
		noMoreData = false;
		setRefreshPending();
		// A next-page request still in flight is dropped so the first page loads now.
		if (request != null) {
			request.cancel();
		}
		// Cleared after the cancel so that loadData's loading guard lets the first-page request
		// through.
		loading = false;
		loadData();
		if (headerController != null) {
			// The banner is reloaded and its auto scroll stopped during the refresh.
			headerController.load();
			headerController.stopAutoScroll();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Covers a fragment already marked visible before its views existed; a non-null items list
		// means onCreateView has run.
		if (getUserVisibleHint() && items != null) {
			updateNetworkState();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (headerController != null) {
			headerController.stopAutoScroll();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (headerController != null) {
			headerController.startAutoScroll();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With items null, setUserVisibleHint starts no load until the view is created again.
		items = null;
		lastCount = -1;
		gridAdapter = null;
		gridView = null;
		if (request != null) {
			request.cancel();
		}
	}

}
