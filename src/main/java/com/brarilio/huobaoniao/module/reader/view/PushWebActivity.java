/*
 * Shows the web page given by the url extra and lets the user share it. The share content is built
 * once in onCreate from the title, desc and imgUrl extras, with the page address as the target.
 * Action slot 1 carries the share icon that opens the share dialog.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ShareContent;
import com.brarilio.huobaoniao.common.ShareManager;
import com.brarilio.huobaoniao.module.base.BaseWebActivity;

public class PushWebActivity extends BaseWebActivity {
	private ShareManager shareHelper;
	private ShareContent shareContent;

	@Override
	public void onActionClick(View view, int position) {
		// Slot 1 is the share icon set in onCreate; taps on any other slot are ignored.
		switch (position) {
		case 1:
			shareHelper.showShareDialog(webView, shareContent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		webView.loadUrl(url);
		setActionButtonIcon(R.drawable.ic_share, 1);
		shareHelper = ShareManager.getInstance(this);
		shareContent = new ShareContent();
		shareContent.title = intent.getStringExtra("title");
		shareContent.targetUrl = url;
		shareContent.summary = intent.getStringExtra("desc");
		shareContent.imageUrl = intent.getStringExtra("imgUrl");
	}
}
