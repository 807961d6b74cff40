package com.brarilio.huobaoniao.module.reader.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarilio.huobaoniao.R;

/**
 * 搜索栏: an input with a clear button and a suggestion list under it. Typing asks the callback
 * for suggestions; the search key, a tapped suggestion or search() asks it for results.
 */
public class SearchView extends LinearLayout implements View.OnClickListener {
    EditText input;
    View clearButton;
    ListView suggestList;
    /** Filled by the callback's onSuggest. */
    ArrayAdapter<String> suggestAdapter;
    /** Set on the list while the input is empty. */
    ArrayAdapter<String> defaultAdapter;
    SearchCallback callback;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.layout_search_view, this);
        input = (EditText) findViewById(R.id.search_et_input);
        clearButton = findViewById(R.id.search_iv_delete);
        suggestList = (ListView) findViewById(R.id.search_lv_tips);
        suggestAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        defaultAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        input.addTextChangedListener(new SearchTextWatcher(this));
        input.setOnEditorActionListener(new SearchEditorActionListener(this));
        suggestList.setOnItemClickListener(new SuggestItemClickListener(this));
        clearButton.setOnClickListener(this);
    }

    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    public ArrayAdapter<String> getSuggestAdapter() {
        return suggestAdapter;
    }

    /**
     * Hides the keyboard and hands the key to the callback.
     */
    public void search(String key) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        if (callback != null) {
            callback.onSearch(key);
        }
    }

    public void setLvTipsLayout(boolean visible) {
        suggestList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The clear button empties the input; the text watcher then hides the button and the list. */
    @Override
    public void onClick(View v) {
        input.setText("");
    }
}
