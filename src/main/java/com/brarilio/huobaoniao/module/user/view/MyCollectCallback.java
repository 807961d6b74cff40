/*
 * Handles each page response for MyCollectActivity. It clears the loading flag, appends parsed
 * QuizzInfo entries to the activity's items, and creates or refreshes the CollectAdapter. A null
 * response or a page shorter than 12 marks the end and hides the footer. If nothing was ever
 * loaded, it also shows an empty message chosen by the activity's type. A network failure removes
 * the footer, hides the wait view and shows a toast.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.user.data.QuizItem;
import com.brarilio.huobaoniao.module.user.view.adapter.CollectAdapter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fills the collect list page by page; once noMore is true no further page is expected and the
 * footer is removed.
 */
class MyCollectCallback implements ResponseCallback{

    final MyCollectActivity activity;

    MyCollectCallback(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // loading is cleared first in every callback.
        activity.loading=false;
        // The footer is removed only when it is present.
        if (activity.listView.getFooterViewsCount()>0){
            activity.listView.removeFooterView(activity.footerView);
        }
        Toast.makeText(activity, "网络不可用", Toast.LENGTH_SHORT).show();
        activity.waitView.setVisibility(View.GONE);
    }

    @Override
    public void onServerError(int code, String reason, String details) {
        activity.loading=false;
        // A server error shows the details text and leaves the footer and noMore as they were.
        Toast.makeText(activity, details, Toast.LENGTH_SHORT).show();
        activity.waitView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object response) {
        activity.loading=false;
        TextView noData = (TextView) activity.findViewById(R.id.tv_no_data);
        // A null response is handled like an empty last page.
        if (response==null){
            activity.waitView.setVisibility(View.GONE);
            activity.noMore=true;
            activity.listView.removeFooterView(activity.footerView);
            // The empty message appears only when no item was ever added. Type 2 gets the
            // no-collection text, and any other type gets the no-works text.
            if (activity.items.size()==0){
                if (activity.type==2){
                    noData.setText("您还没有收藏任何内容");
                }else{
                    noData.setText("您还没有创作过作品，请用电脑登录\n\n http://www.quizsite.example \n\n 即可创作自己的内容！");
                }
                noData.setVisibility(View.VISIBLE);
            }
        }else{
            JSONArray array = (JSONArray) response;
            try {
                // A page with fewer than 12 entries is the last one. For example, 5 entries set
                // noMore, all 5 are still added, and the footer is removed below. A page of
                // exactly 12 keeps paging.
                if (array.length()<12){
                    activity.footerView.setVisibility(View.GONE);
                    activity.noMore=true;
                    if (array.length()==0){
                        activity.waitView.setVisibility(View.GONE);
                        if (activity.items.size()==0){
                            if (activity.type==2){
                                noData.setText("您还没有收藏任何内容");
                            }else{
                                noData.setText("您还没有创作过作品，请用电脑登录\n\n http://www.quizsite.example \n\n 即可创作自己的内容！");
                            }
                            noData.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // A JSONException stops the loop at that entry. Entries already added from this
                // page stay in items, but the adapter is not updated.
                for (int i=0;i<array.length();i++){
                    QuizzInfo quizzInfo = new QuizzInfo(array.getJSONObject(i));
                    QuizItem item = new QuizItem();
                    item.quizInfo=quizzInfo;
                    activity.items.add(item);
                }
                // The first successful page creates the adapter and sets it on the list. Later
                // pages pass the same items list again and notify.
                if (activity.adapter==null){
                    activity.adapter= new CollectAdapter(activity);
                    activity.adapter.setItems(activity.items);
                    activity.listView.setAdapter(activity.adapter);
                }else{
                    activity.adapter.setItems(activity.items);
                    activity.adapter.notifyDataSetChanged();
                }
                activity.waitView.setVisibility(View.GONE);
                // The footer is removed only after the new items have been handed to the adapter.
                if (activity.noMore){
                    activity.listView.removeFooterView(activity.footerView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
