/*
 * Builds a tab strip over a ViewPager from the fragment_homepage layout. Subclasses must set
 * pagerAdapter before calling super.onCreateView, because setupTabs attaches it to the pager and
 * binds the strip to that pager.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.module.base.adapter.BaseFragmentPagerAdapter;

public class TabsFragment extends Fragment {
	protected PagerSlidingTabStrip tabStrip;
	protected ViewPager pager;
	protected BaseFragmentPagerAdapter pagerAdapter;
	protected void setupTabs() {
		// ViewPager raises any limit below 1 to 1; the final limit is set to 3 at the end of this
		// method.
		pager.setOffscreenPageLimit(0);
		pager.setAdapter(pagerAdapter);
		// The indicator is 3 dp high and the underline 1 dp, both converted with the screen's
		// display metrics.
		tabStrip.setIndicatorHeight(AppUtils.dpToPx(3, getResources()
				.getDisplayMetrics()));
		tabStrip.setShouldExpand(true);
		tabStrip.setUnderlineHeight(AppUtils.dpToPx(1, getResources()
				.getDisplayMetrics()));
		tabStrip.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		tabStrip.setTextColor(getResources().getColor(
				R.color.text_color_second_title_normal));
		tabStrip.setIndicatorColor(getResources().getColor(
				R.color.toolbar_background));
		// setViewPager reads the pager's adapter to build the tabs, so it must come after
		// setAdapter.
		tabStrip.setViewPager(pager);
		// Keeps up to three pages on each side of the current one, so nearby tabs are not rebuilt
		// when switching.
		pager.setOffscreenPageLimit(3);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// A fresh view is inflated on every call, unlike ReaderGridFragment's cached root view.
		View rootView = inflater.inflate(R.layout.fragment_homepage, null, false);
		View homepage = rootView.findViewById(R.id.homepage);
		tabStrip = (PagerSlidingTabStrip) homepage
				.findViewById(R.id.pts_indicators);
		pager = (ViewPager) homepage.findViewById(R.id.vp_content);
		setupTabs();
		return rootView;
	}

}
