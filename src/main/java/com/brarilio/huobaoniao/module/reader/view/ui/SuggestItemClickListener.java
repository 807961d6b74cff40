/*
 * Fills the search box with the tapped suggestion and searches for it at once.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.view.View;
import android.widget.AdapterView;

class SuggestItemClickListener implements AdapterView.OnItemClickListener {
    final SearchView searchView;

    SuggestItemClickListener(SearchView searchView) {
        this.searchView = searchView;
    }


    //建议列表点击搜索
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from whichever adapter is attached, suggest or default, and its toString
        // is used as the query.
        String content = searchView.suggestList.getAdapter().getItem(position).toString();                 //获取listView的点击item
        searchView.input.setText(content);                                                                 //将文字显示在编辑框中
        searchView.input.setSelection(content.length());    // set cursor to end
        // Hiding must come after setText: the text watcher, fired by setText with non-empty text,
        // makes the list visible again and calls onSuggest.
        searchView.suggestList.setVisibility(View.GONE);
        searchView.search(content);
    }
}
