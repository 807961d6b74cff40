/*
 * Applies the recent-items response for one tag to a TagFeedFragment. Every outcome clears loading
 * and, when a pull-to-refresh started the load, schedules the spinner to stop. A success appends
 * the parsed items to the fragment's items list and either creates the grid adapter or notifies
 * it. A page shorter than pageSize hides the loading footer and sets noMoreData, which stops
 * GridScrollListener from paging.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;
import android.widget.Toast;

import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.reader.view.adapter.StaggeredWorksAdapter;

import org.json.JSONArray;
import org.json.JSONException;

class TagFeedCallback implements ResponseCallback {
    final TagFeedFragment owner;
    TagFeedCallback(TagFeedFragment owner){
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        owner.loading = false;
        // finishRefresh clears refreshPending, so a refresh is ended at most once per pull.
        if (owner.refreshPending) {
            owner.finishRefresh();
        }
        // A failure hides the wait view and shows a toast; a server error below changes no views.
        owner.waitView.setVisibility(View.GONE);

        Toast.makeText(owner.getActivity(), "网络不可用", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onServerError(int status, String code, String desc) {
        owner.loading = false;
        if (owner.refreshPending) {
            owner.finishRefresh();
        }
    }

    @Override
    public void onSuccess(Object data) {
        owner.loading = false;
        if (owner.refreshPending) {
            owner.finishRefresh();
        }
        if (data == null) {
            owner.waitView.setVisibility(View.GONE);
        } else {
            try {
                JSONArray temp = (JSONArray) data;
                // With pageSize 12, a reply of 5 items hides the footer, sets noMoreData and still
                // adds all five; a reply of 0 returns early and leaves the adapter untouched.
                if (temp.length() < owner.pageSize) {
                    owner.loadingFooter.setVisibility(View.GONE);
                    owner.noMoreData = true;
                    if (temp.length() == 0) {
                        owner.waitView.setVisibility(View.GONE);
                        return;
                    }
                }
                int count = temp.length();
                for (int i = 0; i < count; ++i) {
                    QuizzInfo info = new QuizzInfo(temp.getJSONObject(i));
                    // Items are appended after those already shown, matching the max_id paging in
                    // TagFeedFragment.
                    owner.items.add(info);
                }
                // gridAdapter is null on the first page and after onRefresh, so a new adapter is
                // bound to the current items list; later pages only notify.
                if (owner.gridAdapter == null) {
                    owner.gridAdapter = new StaggeredWorksAdapter(owner.context,
                            owner.gridView);
                    owner.gridAdapter.setItems(owner.items);
                    owner.gridView.setAdapter(owner.gridAdapter);
                } else {
                    owner.gridAdapter.notifyDataSetChanged();
                }
                owner.waitView.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
