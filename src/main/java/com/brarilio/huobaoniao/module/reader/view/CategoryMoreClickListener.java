/*
 * Retries loading categories from CategoryMoreActivity's no-network screen when tapped.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.view.View;

import com.brarilio.huobaoniao.common.AppUtils;

/**
 * 点击重新加载类别
 */
class CategoryMoreClickListener implements View.OnClickListener {

    final CategoryMoreActivity activity;

    /**
     * 初始化点击监听器
     */
    CategoryMoreClickListener(CategoryMoreActivity activity) {
        this.activity = activity;
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Without a connection the tap does nothing and the no-network view stays. Otherwise the
        // request starts and the wait view replaces it until the load callback hides it.
        if (!AppUtils.isNetworkAvailable(activity)) {
            return;
        }
        activity.fetchCategories();
        activity.noNetworkView.setVisibility(View.GONE);
        activity.waitView.setVisibility(View.VISIBLE);
    }

}
