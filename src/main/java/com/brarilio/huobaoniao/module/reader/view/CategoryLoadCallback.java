/*
 * Fills CategoryMoreActivity's category list from the server reply. onSuccess turns each JSON
 * object in the array into a TagInfo, stores the list in activity.categories, builds a
 * MoreCategoryAdapter over that same list and hides the wait view. Because one list backs both the
 * adapter and CategoryItemClickListener's position lookup, rows and taps stay aligned.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.view.View;
import android.widget.Toast;

import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.TagInfo;
import com.brarilio.huobaoniao.module.reader.view.adapter.MoreCategoryAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 加载所有的类别回调函数
 */
class CategoryLoadCallback implements ResponseCallback {

    final CategoryMoreActivity activity;

    /**
     * 初始化返回对象
     */
    CategoryLoadCallback(CategoryMoreActivity activity) {
        this.activity = activity;
    }

    /*
     * @see com.brarilio.huobaoniao.common.ResponseCallback#onFailure()
     */
    @Override
    public void onFailure() {
        Toast.makeText(activity, "网络无法连接", Toast.LENGTH_SHORT).show();

    }

    /*
     * @see
     * com.brarilio.huobaoniao.common.ResponseCallback#onServerError(int,
     * java.lang.String, java.lang.String)
     */
    @Override
    public void onServerError(int statusCode, String message, String error) {
        activity.waitView.setVisibility(View.GONE);
    }

    /*
     * @see com.brarilio.huobaoniao.common.ResponseCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            try {
                JSONArray array = (JSONArray) result;
                // A fresh list replaces any earlier one, so a reload never appends to the old
                // categories.
                activity.categories = new ArrayList<TagInfo>();
                for (int i = 0, n = array.length(); i < n; i++) {
                    TagInfo tagInfo = new TagInfo(array.getJSONObject(i));
                    activity.categories.add(tagInfo);
                }
                activity.adapter = new MoreCategoryAdapter(activity.getApplicationContext(),
                        activity.categories);
                activity.listView.setAdapter(activity.adapter);
                activity.waitView.setVisibility(View.GONE);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
