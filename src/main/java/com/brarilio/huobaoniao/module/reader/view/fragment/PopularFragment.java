/*
 * Ranking list of popular items for one time interval, paged by the id of the last item loaded.
 * loadData sends a GET to items/popular and hands the response to PopularCallback, which appends
 * to categories. initRefresh wires item taps and end-of-list paging.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.entity.QuizzInfo;

public class PopularFragment extends CategoryListFragment {

	/**
	 * Sent as the interval parameter; it stays 0 when the no-argument constructor is used.
	 */
	private int interval;

	public PopularFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public PopularFragment(int interval) {
		super();
		this.interval = interval;
	}

	@Override
	protected void loadData() {
		// Calls made while a request is in flight are ignored; PopularCallback clears loading in
		// every outcome.
		if (!loading) {
			loading = true;
			request = new ApiRequest("GET", "items/popular", getActivity());
			// Later pages send the last loaded item's id as max_id; the first page is requested
			// without it.
			if (categories.size() != 0) {
				request.addParam("max_id",
						((QuizzInfo) categories.get(categories.size() - 1))
								.getId());
			}
			request.addIntParam("interval", interval);
			request.addIntParam("count", pageSize);
			// Holds the item count before the request, not a page number: with 20 items loaded it
			// becomes 20.
			currentPage = categories.size();
			request.send(new PopularCallback(this));
		}
	}

	@Override
	protected void initRefresh() {
		super.initRefresh();
		// Setting a listener replaces any set in super.initRefresh, so these two are the ones that
		// take effect.
		listView.setOnItemClickListener(new PopularItemClickListener(this));

		listView.setOnScrollListener(new PopularScrollListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
