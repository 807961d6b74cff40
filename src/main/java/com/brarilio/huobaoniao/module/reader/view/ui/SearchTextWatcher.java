/*
 * Keeps the search box UI in step with its text. Non-empty text shows the clear button and the
 * suggestion list, and asks the callback for suggestions. Empty text hides both and puts back the
 * default adapter.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//编辑栏监听框
class SearchTextWatcher implements TextWatcher {
    final SearchView searchView;

    SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    //文字改前回调
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    //文字改中回调
    @Override
    public void onTextChanged(CharSequence s, int star, int before, int count) {

        if (!"".equals(s.toString())) {
            searchView.clearButton.setVisibility(View.VISIBLE); //显示清除按钮
            searchView.suggestList.setVisibility(View.VISIBLE);
            // The suggest adapter is only set when it is not already attached, so typing does not
            // reset the list on every keystroke.
            if (searchView.suggestAdapter != null && searchView.suggestList.getAdapter() != searchView.suggestAdapter) {
                searchView.suggestList.setAdapter(searchView.suggestAdapter );//设置listview关键字数据
            }
            if (searchView.callback != null) {
                // Concatenating with an empty string turns the CharSequence into a String.
                searchView.callback.onSuggest("" + s);//输入变化时回调
            }
        } else {
            searchView.clearButton.setVisibility(View.GONE);
            if (searchView.defaultAdapter != null) {
                // The default adapter is restored even though the list is hidden next, so it is
                // already attached when the list is shown again.
                searchView.suggestList.setAdapter(searchView.defaultAdapter);//设置默认的适配器
            }
            searchView.suggestList.setVisibility(View.GONE);
        }



    }

    //文字改后回调
    @Override
    public void afterTextChanged(Editable s) {

    }
}
