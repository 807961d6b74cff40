/*
 * Pager adapter backed by a fixed fragment array whose length equals the length of the title
 * array. Subclasses fill the array in initFragments, which the constructor calls right after
 * allocating it. Fields that a subclass constructor sets are therefore not yet assigned when
 * initFragments runs.
 */
package com.brarilio.huobaoniao.module.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
	protected String[] titles;
	protected Fragment[] fragments;

	public BaseFragmentPagerAdapter(FragmentManager fm, String[] titles) {
		super(fm);
		this.titles = titles;
		fragments = new Fragment[titles.length];
		initFragments();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns whatever initFragments stored; a slot it left unfilled yields null.
		return fragments[position];
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return super.isViewFromObject(view, object);
	}

	@Override
	public int getCount() {
		// The page count comes from the fragment array, which is sized from the titles, so each
		// title index has a page.
		return fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}
	
	/**
	 * make sub classes to create fragments
	 */
	protected void initFragments() {};
}
