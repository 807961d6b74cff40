/*
 * Handles one page of the recent-quiz request for RecentQuizzFragment. Every outcome first clears
 * the loading flag and ends a pending refresh. Failures and server errors then hide the wait view,
 * drop the loading footer and show a toast. A success appends the parsed QuizzInfo items and binds
 * or refreshes the grid adapter, and a page shorter than pageSize marks the end of data.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;
import android.widget.Toast;

import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.reader.view.adapter.StaggeredWorksAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取最新测试列表的回调
 */
class RecentQuizzCallback implements ResponseCallback {
    private final RecentQuizzFragment fragment;

    RecentQuizzCallback(final RecentQuizzFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onFailure() {
        // Cleared first so the next loadData call is not skipped by its loading check.
        fragment.loading=false;
        if (fragment.refreshPending) {
            fragment.finishRefresh();
        }
        fragment.waitView.setVisibility(View.GONE);
        // removeFooterView is only tried while the grid still has a footer attached.
        if(fragment.gridView.getFooterViewsCount()>0){
            fragment.gridView.removeFooterView(fragment.loadingFooter);
        }
        Toast.makeText(fragment.getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object object) {
        fragment.loading=false;
        if (fragment.refreshPending) {
            fragment.finishRefresh();
        }
        // A null result only hides the wait view; items and adapter stay as they were.
        if (object == null) {
            fragment.waitView.setVisibility(View.GONE);
            return;
        }
        try {
            JSONArray resultArr = (JSONArray) object;
            // A short page means nothing follows it. With pageSize 20, a page of 7 hides and
            // removes the footer and sets noMoreData, and the 7 items are still added below. An
            // empty page returns here without touching the adapter.
            if (resultArr.length() < fragment.pageSize) {
                fragment.loadingFooter.setVisibility(View.GONE);
                if(fragment.gridView.getFooterViewsCount()>0){
                    fragment.gridView.removeFooterView(fragment.loadingFooter);
                }
                fragment.noMoreData=true;
                if (resultArr.length() == 0) {
                    fragment.waitView.setVisibility(View.GONE);
                    return;
                }
            }

            for (int pos = 0; pos < resultArr.length(); pos++) {
                JSONObject itemJson = resultArr.getJSONObject(pos);
                QuizzInfo item = new QuizzInfo(itemJson);
                fragment.items.add(item);
            }

            // The first non-empty page creates the adapter over the shared items list. Later pages
            // only notify it, since they were appended to that same list.
            if(fragment.gridAdapter==null){
                fragment.gridAdapter=new StaggeredWorksAdapter(fragment.context,fragment.gridView);
                fragment.gridAdapter.setItems(fragment.items);
                fragment.gridView.setAdapter(fragment.gridAdapter);
            }else{
                fragment.gridAdapter.notifyDataSetChanged();
            }

            fragment.waitView.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServerError(int code, String error, String message) {
        // Server errors end loading the way a failure does, showing the server's message.
        fragment.loading=false;
        if (fragment.refreshPending) {
            fragment.finishRefresh();
        }
        fragment.waitView.setVisibility(View.GONE);
        if(fragment.gridView.getFooterViewsCount()>0){
            fragment.gridView.removeFooterView(fragment.loadingFooter);
        }
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
