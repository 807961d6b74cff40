/*
 * Responds to a tap on a search result card with a toast showing the tapped position, for example
 * 0 for the first card.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * 搜索卡片点击事件
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    /**
     * 初始化点击监听器
     */
    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(activity, "" + position, Toast.LENGTH_SHORT).show();
    }

}
