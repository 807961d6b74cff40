/*
 * Handles the answer to one page request for AboutMeActivity. Each outcome clears isLoadingWorks
 * and hides vWait. Success appends the parsed QuizzInfo entries, sets isAllLoaded on a short page,
 * creates WorksAdapter on the first page and only notifies it afterwards.
 */
package com.brarilio.huobaoniao.module.user;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.QuizzInfo;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One page of works or favorites: adds its items to the list; a page under 12 items is the last,
 * and an empty list says so.
 */
class WorksLoadListener implements ResponseCallback {
	final AboutMeActivity activity;

	WorksLoadListener(AboutMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		activity.isLoadingWorks = false;
		// Only a network failure removes the footer; a server error leaves it in place.
		activity.lvWorks.removeFooterView(activity.vFooter);
		activity.vWait.setVisibility(View.GONE);
		Toast.makeText(activity, "网络不可用", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onServerError(int code, String type, String message) {
		activity.isLoadingWorks = false;
		activity.vWait.setVisibility(View.GONE);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		activity.isLoadingWorks = false;
		// A null response counts as an empty page, so it also ends paging.
		JSONArray array = response == null ? new JSONArray() : (JSONArray) response;
		try {
			for (int i = 0; i < array.length(); i++) {
				activity.items.add(new QuizzInfo(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// For example, a page of 12 keeps paging, while 11 or 0 sets isAllLoaded, which stops
		// WorksScrollListener from asking for more.
		if (array.length() < 12) {
			activity.isAllLoaded = true;
			activity.lvWorks.removeFooterView(activity.vFooter);
		}
		if (activity.adapter == null) {
			activity.adapter = new WorksAdapter(activity);
			activity.lvWorks.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		activity.vWait.setVisibility(View.GONE);
		if (activity.items.size() == 0) {
			TextView noData = (TextView) activity.findViewById(R.id.tv_no_data);
			// type 2 picks the favorites text; any other type picks the works text.
			noData.setText(activity.type == 2 ? "您还没有收藏任何内容" : "您还没有创作过作品，请用电脑登录\n\n http://www.quizsite.example \n\n 即可创作自己的内容！");
			noData.setVisibility(View.VISIBLE);
		}
	}
}
