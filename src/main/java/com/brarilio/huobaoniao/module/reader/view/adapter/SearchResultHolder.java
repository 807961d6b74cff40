/*
 * Holds the four views of one search result row, so SearchResultAdapter can refill a recycled row
 * without looking them up again.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SearchResultHolder {
    final SearchResultAdapter owner;
    public ImageView cover;
    public TextView title;
    public TextView content;
    public TextView comments;

    public SearchResultHolder(SearchResultAdapter owner) {
        this.owner = owner;
    }
}
