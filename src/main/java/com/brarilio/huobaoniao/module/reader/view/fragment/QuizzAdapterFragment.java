/*
 * Tabs fragment whose pages come from an ExplorePagerAdapter built on the child fragment manager,
 * so the pages are nested fragments owned by this one.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarilio.huobaoniao.module.reader.view.adapter.ExplorePagerAdapter;

/**
 * 使用 ExplorePagerAdapter 的标签页Fragment
 */
public class QuizzAdapterFragment extends TabsFragment {

    @Override
    @SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Set before delegating to TabsFragment.onCreateView, so the adapter already exists when
        // that method runs.
        pagerAdapter=new ExplorePagerAdapter(getChildFragmentManager());
        return super.onCreateView(inflater,container,savedInstanceState);
    }

}
