/*
 * Fixed set of the reader's main tabs. Each tab pairs a display title, an icon drawable and the
 * fragment class to show, and the declaration order gives each tab its ordinal.
 */
package com.brarilio.huobaoniao.module.reader.model;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.reader.view.fragment.DiscoverFragment;
import com.brarilio.huobaoniao.module.reader.view.fragment.HomepageFragment;
import com.brarilio.huobaoniao.module.reader.view.fragment.QuizzAdapterFragment;
import com.brarilio.huobaoniao.module.reader.view.fragment.UserProfileFragment;

public enum ReaderTab {
	HOME("首页", R.drawable.btn_home, QuizzAdapterFragment.class),
	CHARTS("排行榜", R.drawable.btn_popular, HomepageFragment.class),
	DISCOVER("发现", R.drawable.btn_discover, DiscoverFragment.class), 
	ME("我", R.drawable.btn_user, UserProfileFragment.class);

	private String title;
	private int iconRes;
	/**
	 * A raw Class, so callers must cast anything they create from it to a fragment type.
	 */
	private Class fragmentClass;

	private ReaderTab(String title, int iconRes, Class fragmentClass) {
		this.title = title;
		this.iconRes = iconRes;
		this.fragmentClass = fragmentClass;
	}

	public String getTitle() {
		return title;
	}

	public int getIconRes() {
		return iconRes;
	}

	public Class getFragmentClass() {
		return fragmentClass;
	}
}
