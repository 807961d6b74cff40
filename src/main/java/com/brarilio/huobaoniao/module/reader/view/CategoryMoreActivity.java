/*
 * Screen showing popular category tags in a list. onCreate sets the layout, looks up the views,
 * then loads the tags from the tags/popular endpoint. With no network it shows a no-network view
 * instead and registers a click handler on it.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.reader.view.adapter.MoreCategoryAdapter;

import java.util.ArrayList;

public class CategoryMoreActivity extends BaseActivity {

	ListView listView;
	MoreCategoryAdapter adapter;
	ArrayList categories;
	View waitView;
	private ApiRequest request;
	View noNetworkView;
	
	/**
	 * Must run after setContentView, because the list and status views come from that layout.
	 */
	private void initActionBar() {
		setActionBarTitle("更多分类");
		
		listView = (ListView)findViewById(R.id.more_category_lv);
		waitView = findViewById(R.id.categories_wait);
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		noNetworkView = findViewById(R.id.categories_no_network);
	}
	
	/**
	 * The request is created before the network check, so fetchCategories can resend it later even
	 * if the first attempt was skipped.
	 */
	private void loadCategories() {
		request = new ApiRequest("GET", "tags/popular", this);
		if(!AppUtils.isNetworkAvailable(this)) {
			noNetworkView.setVisibility(View.VISIBLE);
			noNetworkView.setOnClickListener(new CategoryMoreClickListener(this));
			return;
		} else {
			noNetworkView.setVisibility(View.GONE);
		}
		fetchCategories();
	}

	final void fetchCategories() {
		request.send(new CategoryLoadCallback(this));
	}
	
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_category);
		initActionBar();
		loadCategories();
	}

	
}
