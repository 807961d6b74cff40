/*
 * Applies the response to the category request to a CategoriesFragment, writing into that
 * fragment's fields directly. Every outcome first clears the fragment's loading flag and ends a
 * running refresh. A failure swaps the wait view for the no-network view and shows a toast. A
 * success wraps at most 17 tags from the JSON array, builds a new grid adapter over the fragment's
 * categories list and marks the fragment loaded.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;
import android.widget.Toast;

import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.TagInfo;
import com.brarilio.huobaoniao.module.reader.model.ItemWrapper;
import com.brarilio.huobaoniao.module.reader.view.adapter.CategoryGridAdapter;

import org.json.JSONArray;
import org.json.JSONException;

class CategoriesCallback implements ResponseCallback {

    final CategoriesFragment fragment;
    CategoriesCallback(CategoriesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        // Cleared first in every outcome, so the flag is reset even when nothing else is done.
        fragment.loading = false;
        if (fragment.refreshing) {
            fragment.endRefresh();
        }
        // On failure the categories already shown stay as they are; only the wait and no-network
        // views change.
        fragment.waitView.setVisibility(View.GONE);
        fragment.noNetworkView.setVisibility(View.VISIBLE);
        Toast.makeText(fragment.getActivity(), "网络不可用", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onServerError(int status, String code, String desc) {
        // A server error only resets the flags: the wait view is left as it is and no message is
        // shown.
        fragment.loading = false;
        if (fragment.refreshing) {
            fragment.endRefresh();
        }
    }

    @Override
    public void onSuccess(Object data) {
    	fragment.loading = false;
        if (fragment.refreshing) {
            fragment.endRefresh();
        }
        if (data != null) {
            try {

                // The payload is expected to be a JSON array; only JSONException is caught below.
                JSONArray temp = (JSONArray) data;

                int count = temp.length();
                for (int i = 0; i < count; ++i) {
                    TagInfo info = new TagInfo(temp.getJSONObject(i));
                    // Only indices 0 to 16 are wrapped. With 20 entries, index 17 reaches the
                    // break and the last three are dropped.
                    int max_size = 17;
                    if (i < max_size) {
                        // Type 1 marks a tag cell; CategoryItemClickListener opens the "more"
                        // screen only for type 2.
                        ItemWrapper wrapper = new ItemWrapper(1);
                        wrapper.entity = info;
                        // Wrappers are appended to the fragment's existing list, which is not
                        // cleared here.
                        fragment.categories.add(wrapper);
                    } else {
                        break;
                    }
                }
                // A new adapter is built on every success and handed the whole categories list.
                fragment.adapter = new CategoryGridAdapter(fragment.getActivity(), fragment.gridView);
                fragment.adapter.setItems(fragment.categories);
                fragment.gridView.setAdapter(fragment.adapter);

                // Loaded is set only when every entry parsed without a JSONException.
                fragment.loaded = true;
                fragment.waitView.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
