/*
 * Applies the popular-items response to a PopularFragment. Every outcome clears loading and ends a
 * running refresh. Failures and server errors show a toast, remove the list footer and hide the
 * wait view. A success appends the parsed items to the fragment's categories list, creating the
 * RankingAdapter the first time and notifying it afterwards. A page shorter than pageSize marks
 * the list loaded, which stops PopularScrollListener from asking for more.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;
import android.widget.Toast;

import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.reader.view.adapter.RankingAdapter;

import org.json.JSONArray;
import org.json.JSONException;

class PopularCallback implements ResponseCallback {
    final PopularFragment owner;
    PopularCallback(PopularFragment owner){
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        owner.loading = false;
        if (owner.refreshing) {
            owner.endRefresh();
        }
        Toast.makeText(owner.getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
        // The footer is removed only if one is attached.
        if (owner.listView.getFooterViewsCount() > 0) {
            owner.listView.removeFooterView(owner.footerView);
        }
        owner.waitView.setVisibility(View.GONE);
    }

    @Override
    public void onServerError(int status, String code, String desc) {
        owner.loading = false;
        if (owner.refreshing) {
            owner.endRefresh();
        }
        // The server's description string is shown to the user as the toast text.
        Toast.makeText(owner.getActivity(), desc, Toast.LENGTH_SHORT).show();
        if (owner.listView.getFooterViewsCount() > 0) {
            owner.listView.removeFooterView(owner.footerView);
        }
        owner.waitView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object data) {
        owner.loading = false;
        if (owner.refreshing) {
            owner.endRefresh();
        }
        if (data == null) {
            owner.waitView.setVisibility(View.GONE);
        } else {
            try {
                JSONArray temp = (JSONArray) data;
                // Short page: if pageSize were 10 and 6 items came back, the footer is removed and
                // hidden, loaded is set, and the 6 items are still added below.
                if (temp.length() < owner.pageSize) {
                    if (owner.listView.getFooterViewsCount() > 0) {
                        owner.listView.removeFooterView(owner.footerView);
                    }
                    owner.footerView.setVisibility(View.GONE);
                    owner.loaded = true;
                    // An empty page returns here, leaving the list and adapter untouched.
                    if (temp.length() == 0) {
                        owner.waitView.setVisibility(View.GONE);
                        return;
                    }
                }

                int count = temp.length();
                for (int i = 0; i < count; ++i) {
                    QuizzInfo info = new QuizzInfo(temp.getJSONObject(i));
                    // Items are appended after those already loaded, matching the max_id paging in
                    // PopularFragment.
                    owner.categories.add(info);
                }
                // The first non-empty page creates the adapter over categories; later pages append
                // to that list and only notify.
                if (owner.adapter == null) {
                    owner.adapter = new RankingAdapter(owner.getActivity());
                    owner.adapter.setItems(owner.categories);
                    owner.listView.setAdapter(owner.adapter);
                } else {
                    owner.adapter.notifyDataSetChanged();
                }
                // The wait view is hidden only once parsing and the adapter update have finished.
                owner.waitView.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
