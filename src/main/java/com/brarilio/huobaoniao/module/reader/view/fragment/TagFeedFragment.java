/*
 * Grid feed of the most recent items for one tag, paged by the id of the last item loaded. Each
 * request goes to items/recent, and TagFeedCallback appends the reply.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.annotation.SuppressLint;

import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.entity.UserSession;

public class TagFeedFragment extends ReaderGridFragment{
	
	/**
	 * Sent as the tag parameter; the no-argument constructor leaves it unset.
	 */
	private String tag;
	@SuppressLint("ValidFragment")
	public TagFeedFragment()
	{
		super();
	}
	@SuppressLint("ValidFragment")
	public TagFeedFragment(String tag)
	{
		super();
		this.tag = tag;
	}

	@Override
	protected void loadData() {
		// A call made while a request is in flight is ignored; TagFeedCallback clears loading in
		// every outcome.
		if (!loading) {
			loading = true;
			request = new ApiRequest("GET", "items/recent", context);
			request.addParam("tag", tag);
			// Later pages send the last loaded item's id as max_id; the first page is requested
			// without it.
			if (items.size() != 0) {
				request.addParam("max_id",
						((QuizzInfo) items.get(items.size() - 1)).getId());
			}
			// The access token is added only for a logged-in session.
			if (UserSession.isLoggedIn()) {
				request.addParam("access_token", UserSession.getToken());
			}
			request.addIntParam("count", pageSize);
			// Records the item count before this request; onRefresh and onDestroyView reset it to
			// -1.
			lastCount = items.size();
			request.send(new TagFeedCallback(this));
		}
	}
	
}
