/*
 * Supplies the four tabs of an explore pager. The base adapter gets the titles, and initFragments
 * puts one fragment in each slot: three RecentQuizzFragment instances with different keys, then a
 * CategoriesFragment last.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.support.v4.app.FragmentManager;

import com.brarilio.huobaoniao.module.base.adapter.BaseFragmentPagerAdapter;
import com.brarilio.huobaoniao.module.reader.view.fragment.CategoriesFragment;
import com.brarilio.huobaoniao.module.reader.view.fragment.RecentQuizzFragment;

/**
 * pager适配器
 */
public class ExplorePagerAdapter extends BaseFragmentPagerAdapter {

    public ExplorePagerAdapter(FragmentManager fm) {
        super(fm, new String[]{"最新", "脑力", "个性", "分类"});
    }

    @Override
    protected void initFragments() {
        // Slot i must match titles[i], and indices past 3 get no fragment, so a new title also
        // needs a new branch here.
        int length = titles.length;
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                fragments[0] = new RecentQuizzFragment("recent", true);
            } else if (i == 1) {
                fragments[1] = new RecentQuizzFragment("mental", false);
            } else if (i == 2) {
                fragments[2] = new RecentQuizzFragment("personality", false);
            } else if (i == 3) {
                fragments[3] = new CategoriesFragment();
            }
        }
    }
}
