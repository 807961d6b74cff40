package com.brarilio.huobaoniao.module.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.t;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragmentPagerAdapter extends ab {
	protected String[] titles;
	protected Fragment[] fragments;

	public BaseFragmentPagerAdapter(t fm, String[] titles) {
		super(fm);
		this.titles = titles;
		fragments = new Fragment[titles.length];
		initFragments();
	}

	@Override
	public Fragment a(int position) {
		return fragments[position];
	}
	
	@Override
	public Object a(ViewGroup container, int position) {
		return super.a(container, position);
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		super.a(container, position, object);
	}

	@Override
	public boolean a(View view, Object object) {
		return super.a(view, object);
	}

	@Override
	public int b() {
		return fragments.length;
	}

	@Override
	public CharSequence b(int position) {
		return titles[position];
	}

	@Override
	public void b(ViewGroup container, int position, Object object) {
		super.b(container, position, object);
	}
	
	/**
	 * make sub classes to create fragments
	 */
	protected void initFragments() {};
}
