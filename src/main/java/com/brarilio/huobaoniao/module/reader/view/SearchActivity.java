/*
 * The search screen wires the SearchView to two kinds of request to items/search. onSuggest sends
 * a small query per input change whose titles fill the view's suggestion list. onSearch sends a
 * larger query whose cards SearchResultCallback handles. The results list is shared with the
 * adapter, and taps on the list and the content area go to separate listeners.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.reader.view.adapter.SearchResultAdapter;
import com.brarilio.huobaoniao.module.reader.view.ui.SearchCallback;
import com.brarilio.huobaoniao.module.reader.view.ui.SearchView;

import java.util.ArrayList;

/**
 * 搜索界面: suggestions while typing, result cards from items/search on submit.
 */
public class SearchActivity extends BaseActivity implements SearchCallback {

	SearchView searchView;
	View noNetworkView;
	/**
	 * The adapter is given this same list, so changes made to it show after the adapter is
	 * notified.
	 */
	ArrayList searchResults = new ArrayList();
	SearchResultAdapter adapter;
	/**
	 * Kept so that the next keystroke can cancel a request still in flight.
	 */
	private ApiRequest suggestRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		setActionBarTitle("搜索");
		searchView = (SearchView) findViewById(R.id.search_view);
		searchView.setCallback(this);
		noNetworkView = findViewById(R.id.search_no_network);
		ListView listView = (ListView) findViewById(R.id.search_lv_results);
		adapter = new SearchResultAdapter(this, searchResults);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		findViewById(R.id.search_content).setOnTouchListener(new SearchTouchListener(this));
	}

	@Override
	public void onSearch(String key) {
		// The no-network view is hidden before each search, so one shown by an earlier failure
		// doesn't stay up over new results.
		noNetworkView.setVisibility(View.GONE);
		ApiRequest request = new ApiRequest("GET", "items/search", this);
		request.addParam("q", key);
		// Full results ask for 20 items, while suggestions ask for only 10.
		request.addIntParam("count", 20);
		request.send(new SearchResultCallback(this));
	}

	/**
	 * Asks for the titles matching the input; only the latest request fills the list.
	 */
	@Override
	public void onSuggest(String key) {
		if (suggestRequest != null) {
			// Cancelling the previous request keeps an older, slower answer from overwriting the
			// suggestions for newer input.
			suggestRequest.cancel();
		}
		suggestRequest = new ApiRequest("GET", "items/search", this);
		suggestRequest.addParam("q", key);
		suggestRequest.addIntParam("count", 10);
		suggestRequest.send(new SuggestCallback(this));
	}
}
