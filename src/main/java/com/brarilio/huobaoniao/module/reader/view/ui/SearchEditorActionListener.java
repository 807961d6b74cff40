/*
 * Runs a search when the keyboard's search action fires.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchView searchView;

    SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    //输入法回车
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH searches, but true is returned for every action, so every action
        // is reported as consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The suggestions are hidden first so the list is gone while the search runs.
            searchView.suggestList.setVisibility(View.GONE);
            searchView.search(searchView.input.getText().toString());                                        //输入法回车搜索

        }
        return true;
    }


}
