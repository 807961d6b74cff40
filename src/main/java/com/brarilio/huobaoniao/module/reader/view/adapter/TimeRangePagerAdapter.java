/*
 * Supplies three tabs of PopularFragment, built with 1, 7 and 30 in the order of the titles.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.support.v4.app.FragmentManager;

import com.brarilio.huobaoniao.module.base.adapter.BaseFragmentPagerAdapter;
import com.brarilio.huobaoniao.module.reader.view.fragment.PopularFragment;

/**
 * 热门排行页面分类
 */
public class TimeRangePagerAdapter extends BaseFragmentPagerAdapter {

    public TimeRangePagerAdapter(FragmentManager fm) {
        super(fm, new String[]{"蹿红", "本周", "本月"});
    }

    @Override
    protected void initFragments() {
        // The three slots must line up with the three titles given to the base adapter.
        fragments[0] = new PopularFragment(1);
        fragments[1] = new PopularFragment(7);
        fragments[2] = new PopularFragment(30);
    }
}
