/*
 * Chrome client that mirrors the page load progress on the owning activity's progress bar.
 */
package com.brarilio.huobaoniao.module.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 页面加载进度条控制
 */
class ProgressWebChromeClient extends WebChromeClient {
	final BaseWebActivity webActivity;
	
	ProgressWebChromeClient(BaseWebActivity webActivity) {
		this.webActivity = webActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is reset and hidden. Any lower value, for example 40, shows the bar again
		// if it was hidden and sets it to 40.
		if (newProgress == 100) {
			webActivity.progressBar.setProgress(0);
			webActivity.progressBar.setVisibility(View.GONE);
		} else {
			if (webActivity.progressBar.getVisibility() == View.GONE) {
				webActivity.progressBar.setVisibility(View.VISIBLE);
			}
			webActivity.progressBar.setProgress(newProgress);
		}
	}
	
}
