/*
 * Base screen for web content that places a web view and a progress bar inside the BaseActivity
 * frame. It appends the app version name to the user agent and enables JavaScript. It also
 * attaches clients that drive the progress bar, sync cookies and show an error page.
 */
package com.brarilio.huobaoniao.module.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brarilio.huobaoniao.R;

public class BaseWebActivity extends BaseActivity {
	protected ProgressBar progressBar;
	protected WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Goes through the BaseActivity setContentView, so the web layout gets the shared action
		// bar; the views can only be looked up after this.
		super.setContentView(R.layout.activity_base_web);
		webView = (WebView) findViewById(R.id.buzz_webview);
		progressBar = (ProgressBar) findViewById(R.id.buzz_progress);

		WebSettings ws = webView.getSettings();
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			if(info != null) {
				ws.setUserAgentString(ws.getUserAgentString() + "; HuoBaoNiao/" + info.versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ws.setJavaScriptEnabled(true);
		ws.setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		webView.setWebViewClient(new ErrorWebViewClient(this));
	}
}
