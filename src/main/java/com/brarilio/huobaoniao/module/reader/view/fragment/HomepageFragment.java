/*
 * Home tab screen: supplies a time-range pager adapter, then lets TabsFragment build the view and
 * attach that adapter to the pager.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarilio.huobaoniao.module.reader.view.adapter.TimeRangePagerAdapter;

public class HomepageFragment extends TabsFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be assigned before super.onCreateView, because setupTabs sets pagerAdapter on the
		// pager during that call.
		pagerAdapter = new TimeRangePagerAdapter(getChildFragmentManager());
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
