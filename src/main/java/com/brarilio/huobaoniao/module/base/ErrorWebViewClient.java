/*
 * Web view client that syncs cookies after each finished page, replaces a failed load with a
 * bundled error page, and loads every followed link inside the same web view.
 */
package com.brarilio.huobaoniao.module.base;

import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 错误页面控制
 */
class ErrorWebViewClient extends WebViewClient {
	final BaseWebActivity webActivity;
	
	ErrorWebViewClient(BaseWebActivity webActivity) {
		this.webActivity = webActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Depends on BaseWebActivity.onCreate having created the CookieSyncManager before this
		// client is attached.
		CookieSyncManager.getInstance().sync();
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
