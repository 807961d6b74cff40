/*
 * Opens the banner slide whose index was stored as the clicked page view's tag, by passing it to
 * AppUtils.startBuzzActivity.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.view.View;

import com.brarilio.huobaoniao.common.AppUtils;

class RecommendClickListener implements View.OnClickListener {
    final RecommendPagerAdapter adapter;

    RecommendClickListener(RecommendPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag already holds the wrapped slide index set in instantiateItem, so it is valid for
        // slides.
        AppUtils.startBuzzActivity(adapter.banner.context, adapter.banner.slides.get((int) v.getTag()));
    }
}
