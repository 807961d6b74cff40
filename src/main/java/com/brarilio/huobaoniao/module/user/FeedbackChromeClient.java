package com.brarilio.huobaoniao.module.user;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the feedback screen's bar, hidden once it reaches 100.
 */
class FeedbackChromeClient extends WebChromeClient {
	final FeedbackActivity activity;

	FeedbackChromeClient(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setProgress(0);
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		}
	}
}
