/*
 * Replaces SearchActivity's searchResults with the cards parsed from a JSON array reply, then
 * refreshes the adapter. A failed connection shows the no-network view and a toast instead.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.view.View;
import android.widget.Toast;

import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.CardInfo;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 搜索结果回调
 */
class SearchResultCallback implements ResponseCallback {

    final SearchActivity activity;

    /**
     * 建立对应的搜索卡片回调对象
     */
    SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.noNetworkView.setVisibility(View.VISIBLE);
        Toast.makeText(activity, "网络不可用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerError(int statusCode, String message, String error) {
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            try {
                // Clearing before parsing means a new search never keeps old cards. If an element
                // fails to parse, the cards parsed before it remain, and the adapter is still
                // notified below.
                activity.searchResults.clear();
                JSONArray array = (JSONArray) result;
                for (int i = 0, n = array.length(); i < n; i++) {
                    CardInfo cardInfo = new CardInfo(array.getJSONObject(i));
                    activity.searchResults.add(cardInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
