/*
 * Opens the page named by the "url" extra in a WebView, with JavaScript enabled and overview mode
 * set. It attaches a chrome client and a view client that both receive this activity.
 */
package com.brarilio.huobaoniao.module.user;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setActionBarTitle("意见反馈");
		
		WebView webView = (WebView) findViewById(R.id.wb_feedback);
		// Looked up before the clients are attached, and kept package-visible rather than private.
		progressBar = (ProgressBar) findViewById(R.id.pb_feedback);
		
		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		
		webView.setWebChromeClient(new FeedbackChromeClient(this));
		webView.setWebViewClient(new FeedbackWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
	
}
