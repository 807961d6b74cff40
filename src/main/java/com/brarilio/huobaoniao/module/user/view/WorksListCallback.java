/*
 * Handles one page of the works list for WorksActivity by updating the activity's shared state:
 * refreshing, loadingMore, noMore, items, the adapter and the footer. Every outcome ends a pending
 * refresh and clears loadingMore. A successful page appends one WorkItem per JSON entry. The first
 * page creates and attaches WorksAdapter, and the footer is removed once no more pages are
 * expected.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;
import android.widget.Toast;

import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.user.view.adapter.WorkItem;
import com.brarilio.huobaoniao.module.user.view.adapter.WorksAdapter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 作品响应回调
 */
class WorksListCallback implements ResponseCallback {
    final WorksActivity activity;

    WorksListCallback(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        if (activity.refreshing) {
            activity.listView.completeRefresh();
            activity.refreshing = false;
        }
        activity.loadingMore = false;
        // Removal is guarded by the footer count, so a failure after the footer is already gone
        // skips it.
        if (activity.listView.getFooterViewsCount() > 0) {
            activity.listView.removeFooterView(activity.footerView);
        }
        Toast.makeText(activity, "网络不可用", Toast.LENGTH_SHORT).show();
        activity.loadingView.setVisibility(View.GONE);
    }

    /**
     * A server error only ends the refresh and loading state. No toast is shown, and the loading
     * view and footer stay as they are.
     */
    @Override
    public void onServerError(int code, String reason, String details) {
        activity.loadingMore = false;
        if (activity.refreshing) {
            activity.listView.completeRefresh();
            activity.refreshing = false;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (activity.refreshing) {
            activity.listView.completeRefresh();
            activity.refreshing = false;
        }
        activity.loadingMore = false;

        // A null body means no data. Setting noMore to true is the state this class uses to
        // detach the footer and stop further loads.
        if (obj == null) {  // 无数据
            activity.loadingView.setVisibility(View.GONE);
            activity.noMore = true;  // 禁止加载更多
            activity.listView.removeFooterView(activity.footerView);

            // The type 3 item is added only when items holds exactly one entry. It reaches the
            // adapter only if one already exists, because this branch creates none.
            if (activity.items.size() == 1) {  // 之前也无内容，显示空页
                WorkItem worksItem = new WorkItem(3);
                activity.items.add(worksItem);
                if (activity.worksAdapter != null) {
                    activity.worksAdapter.setItems(activity.items);
                    activity.worksAdapter.notifyDataSetChanged();
                }
            }
        } else {
            JSONArray array = (JSONArray) obj;
            try {
                // A page with fewer than 12 entries is treated as the last one. For example, 7
                // entries are added, noMore is set and the footer is removed.
                if (array.length() < 12) {
                    activity.noMore = true;
                    // An empty page also hides the loading view here. As in the null case, it adds
                    // the type 3 item when items holds exactly one entry.
                    if (array.length() == 0) {
                        activity.loadingView.setVisibility(View.GONE);
                        if (activity.items.size() == 1) {
                            WorkItem worksItem = new WorkItem(3);
                            activity.items.add(worksItem);
                        }
                    }
                }
                for (int i = 0; i < array.length(); i++) {
                    // A JSONException from a malformed entry stops the loop. Entries added before
                    // it stay in items, but the adapter is then neither created nor notified.
                    QuizzInfo info = new QuizzInfo(array.getJSONObject(i));
                    WorkItem item = new WorkItem(WorkItem.TYPE_ITEM);
                    item.info = info;
                    activity.items.add(item);
                }

                if (activity.worksAdapter == null) {
                    activity.worksAdapter = new WorksAdapter(activity, activity.header);
                    activity.worksAdapter.setItems(activity.items);
                    activity.listView.setAdapter(activity.worksAdapter);
                } else {
                    // An existing adapter is only notified, because setItems is called just once,
                    // when the adapter is created.
                    activity.worksAdapter.notifyDataSetChanged();
                }

                activity.loadingView.setVisibility(View.GONE);
                if (activity.noMore) {
                    activity.listView.removeFooterView(activity.footerView);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
