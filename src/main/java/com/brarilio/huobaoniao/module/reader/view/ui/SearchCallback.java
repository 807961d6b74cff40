/*
 * Receives submitted queries through onSearch, and live non-empty input through onSuggest.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

/**
 * 监控搜索
 */
public interface SearchCallback {
    void onSearch(String key);

    void onSuggest(String key);

}
