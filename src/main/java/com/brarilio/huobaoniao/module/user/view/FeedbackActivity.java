/*
 * Loads the page given by the "url" intent extra into the inherited web view, under a feedback
 * title.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.os.Bundle;

import com.brarilio.huobaoniao.module.base.BaseWebActivity;

public class FeedbackActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("意见反馈");
        webView.loadUrl(getIntent().getStringExtra("url"));

    }
}
