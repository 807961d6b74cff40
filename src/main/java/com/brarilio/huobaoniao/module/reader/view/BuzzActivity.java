/*
 * Web screen for one quiz item, which arrives as a parcelable extra. onStart loads the item once
 * per intent: it fills the share content, requests the favourite state, registers a JavaScript
 * bridge and opens the item URL. Action button 1 opens the share dialog once shareReady is set.
 * Action button 2 toggles the favourite through the API. Page scripts can request a share or open
 * a user's works screen through the bridge.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.common.ShareContent;
import com.brarilio.huobaoniao.common.ShareManager;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.base.BaseWebActivity;
import com.brarilio.huobaoniao.module.user.net.UserManager;
import com.brarilio.huobaoniao.module.user.view.WorksActivity;
import com.umeng.analytics.MobclickAgent;

public class BuzzActivity extends BaseWebActivity implements View.OnClickListener {
	QuizzInfo quizzInfo;
	
	ShareManager shareHelper;
	ShareContent shareContent;
	private UserManager loginManager;

	/**
	 * setupActions reads this in onCreate, before initActionBar copies it from the intent, so the
	 * favourite icon starts unchecked.
	 */
	boolean favorited = false;
	/**
	 * Set once a favourite request is sent; while it is set, onActionClick ignores taps on button
	 * 2.
	 */
	boolean favoriteBusy;
	boolean shareReady = false;
	/**
	 * Read from the isRemain extra. When true, finish opens the app's launch activity if
	 * MainActivity is not running.
	 */
	private boolean remainOnFinish;
	private boolean needsReload = true;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("LOG","child set content view");
		loginManager = UserManager.getInstance(getApplicationContext());
		shareHelper = ShareManager.getInstance(this);
		shareContent = new ShareContent();

		setupActions();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The flag makes the next onStart reload the item. setIntent is needed so that getIntent
		// returns the new extras.
		needsReload  = true;
		setIntent(intent);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		initActionBar();
	}
	
	private void openUserWorks(String uid) {
		Intent intent = new Intent(this, WorksActivity.class);
		intent.putExtra("user_id", uid);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	private void postShare(String content) {
		// JavaScript bridge calls arrive on a background thread, so the share is posted to the
		// main looper and carried out by ShareRunnable.
		Handler handler = new Handler(getMainLooper());
		handler.post(new ShareRunnable(this, content));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initActionBar() {
		// Runs on every onStart but reloads only when the flag is set, so returning from another
		// screen keeps the current page.
		if(needsReload){
			quizzInfo = getIntent().getParcelableExtra("quizzInfo");
			remainOnFinish = getIntent().getBooleanExtra("isRemain", false);
			favorited = quizzInfo.isFavorited();
			shareContent.title = quizzInfo.getTitle();
			shareContent.summary = quizzInfo.getDescription();
			shareContent.targetUrl = quizzInfo.getUrl();
			shareContent.imageUrl = quizzInfo.getCover();

			loadItemDetail();
			
			webView.addJavascriptInterface(new JSBridge(this), "HBNJSBridge");
			webView.loadUrl("");
			webView.loadUrl(quizzInfo.getUrl());
			needsReload = false;
		}
		
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupActions() {
		setActionButtonIcon(R.drawable.ic_share, 1);
		if (favorited) {

			setActionButtonIcon(R.drawable.ic_favorite_checked, 2);
		} else {
			setActionButtonIcon(R.drawable.ic_favorite_normal, 2);
		}
		
		setActionBarTitle("火爆鸟");
		Log.d("LOG", "progress is " + progressBar);
	}

	private void toggleFavorite() {
		// Without a login it opens the login screen and leaves favoriteBusy unset, so the user can
		// tap again.
		if (!loginManager.isLoggedIn()) {
			loginManager.openLogin();
			Toast.makeText(BuzzActivity.this, "您还没登录,请先登录", Toast.LENGTH_SHORT).show();

		} else {
			if (favorited) {
				cancelFavorite();
			} else {
				addFavorite();
			}
			favoriteBusy = true;
		}
	}

	private void cancelFavorite() {
		ApiRequest request = new ApiRequest("POST", "users/me/favorites", this);
		request.addParam("access_token", UserSession.getToken());
		// Removal sends the ids as a bracketed list, so id 42 becomes "[42]". Adding sends a
		// single item_id instead.
		request.addParam("item_ids", "[" + quizzInfo.getId() + "]");
		request.send(new RemoveFavoriteCallback(this));
	}

	private void addFavorite() {
		ApiRequest request = new ApiRequest("POST", "users/me/favorites", this);
		request.addParam("access_token", UserSession.getToken());
		request.addParam("item_id", quizzInfo.getId());
		request.send(new AddFavoriteCallback(this));
	}

	private void loadItemDetail() {
		// The id goes in the path, and the token is sent only for a logged-in session.
		// FavoriteStatusCallback handles the reply.
		ApiRequest request = new ApiRequest("GET", "items/" + quizzInfo.getId(), this);
		if (UserSession.isLoggedIn()) {
			request.addParam("access_token", UserSession.getToken());
		}
		request.addParam("iem_id", quizzInfo.getId());
		request.send(new FavoriteStatusCallback(this));
	}

	@Override
	public void finish() {
		// Relaunches the app only if this screen was opened with isRemain and MainActivity is not
		// already running.
		if (remainOnFinish && !AppUtils.isActivityRunning(MainActivity.class, this)) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(intent);
		}
		super.finish();
	}

	@Override
	public void onActionClick(View view, int actionId) {
		switch (actionId) {
		case 1:// share
			if (shareReady) {
				shareHelper.showShareDialog(webView, shareContent);
			}
			break;
		case 2:
			if(!favoriteBusy) {
				toggleFavorite();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	
	/**
	 * the js bridge for buzz
	 */
	public class JSBridge {
		final BuzzActivity activity;
		
		public JSBridge(BuzzActivity activity) {
			this.activity = activity;
		}
		
		@JavascriptInterface
		public void shareTo(String channel) {
			activity.postShare(channel);
		}
		
		@JavascriptInterface
		public void showUser(String uid) {
			activity.openUserWorks(uid);
		}
	}
	
}
