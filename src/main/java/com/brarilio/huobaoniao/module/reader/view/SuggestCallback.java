/*
 * Receives the answer to a suggestion request and rewrites the SearchView's suggestion adapter
 * with one title per returned card.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.widget.ArrayAdapter;

import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.CardInfo;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fills the suggestion list with the titles of the matching cards. Failures leave it as it is.
 */
class SuggestCallback implements ResponseCallback {

    final SearchActivity activity;

    SuggestCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onServerError(int statusCode, String message, String error) {
    }

    @Override
    public void onSuccess(Object result) {
        // A null result leaves the previous suggestions in place.
        if (result != null) {
            try {
                ArrayAdapter<String> suggestions = activity.searchView.getSuggestAdapter();
                // Clearing first makes the new titles replace the old ones instead of adding to
                // them.
                suggestions.clear();
                // The result must be a JSONArray of card objects; if an entry fails to parse, the
                // titles added before it stay in the list.
                JSONArray array = (JSONArray) result;
                for (int i = 0, n = array.length(); i < n; i++) {
                    suggestions.add(new CardInfo(array.getJSONObject(i)).getTitle());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
