package com.brarilio.huobaoniao.module.user;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the feedback page's links in the same WebView and shows the error page when a load fails.
 */
class FeedbackWebViewClient extends WebViewClient {
	final FeedbackActivity activity;

	FeedbackWebViewClient(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		view.loadUrl("file:///android_asset/error_page.html");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
