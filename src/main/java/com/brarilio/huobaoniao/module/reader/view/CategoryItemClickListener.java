/*
 * Opens CategoryBuzzActivity for a tapped row of CategoryMoreActivity's category list and passes
 * that category's tag under the quizz_tag extra.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarilio.huobaoniao.entity.TagInfo;

/**
 * 类别的点击监听
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryMoreActivity activity;

    /**
     * 初始化点击监听器
     */
    CategoryItemClickListener(CategoryMoreActivity activity) {
        this.activity = activity;
    }

    /*
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CategoryBuzzActivity.class);
        // position indexes activity.categories directly, so this must be the same list the adapter
        // shows. CategoryLoadCallback sets both from one list.
        intent.putExtra("quizz_tag", ((TagInfo) activity.categories.get(position)).getTag());
        activity.startActivity(intent);
    }

}
