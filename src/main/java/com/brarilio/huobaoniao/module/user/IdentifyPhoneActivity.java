/*
 * Screen for entering an SMS verification code sent to a phone number. It reads type, format, code
 * and phone from the intent, shows the formatted number, and starts a countdown from 60 that ticks
 * once a second. Codes can arrive through the SMSSDK event handler or through a receiver for
 * incoming SMS broadcasts. Both are registered in onCreate and unregistered in onDestroy.
 */
package com.brarilio.huobaoniao.module.user;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.user.data.SmsReceiver;
import com.brarilio.huobaoniao.module.user.view.ui.LoadingDialog;

public class IdentifyPhoneActivity extends BaseActivity {

	Button btnSubmit;
	EditText etIdentify;
	private TextView tvNotify;
	private TextView tvPhone;
	TextView tvUnreceive;
	ImageView ivClear;

	Handler handler;
	Runnable countdownTask;
	/**
	 * Seconds left; the starting 60 is also formatted into the initial resend text.
	 */
	int countdownSeconds = 60;
	String type;
	private String format;
	String code;
	String phone;
	LoadingDialog loadingDialog;
	
	private cn.smssdk.EventHandler smsCallback;
	private BroadcastReceiver smsReceiver;
	
	/**
	 * Both dispatchers post to the UI thread, so the runnables can update views whichever thread
	 * delivers the SDK event.
	 */
	void dispatchSmsResult(final int eventType, final Object result) {
        runOnUiThread(new SmsSuccessRunnable(this, eventType, result));
	}
	
	void dispatchSmsError(final int eventType, final Object result) {
		runOnUiThread(new SmsErrorRunnable(this, eventType, result));
	}
	
	private void bindListeners() {
		btnSubmit.setOnClickListener(new SubmitClickListener(this));
		etIdentify.addTextChangedListener(new CodeTextWatcher(this));
		ivClear.setOnClickListener(new ClearClickListener(this));
		tvUnreceive.setOnClickListener(new ResendClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identify_phone);

		btnSubmit = (Button) findViewById(R.id.btn_submit);
		etIdentify = (EditText) findViewById(R.id.et_put_identify);
		tvNotify = (TextView) findViewById(R.id.tv_identify_notify);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvUnreceive = (TextView) findViewById(R.id.tv_unreceive_identify);
		ivClear = (ImageView) findViewById(R.id.iv_identify_clear);

		handler = new Handler();
		// Submit starts disabled; nothing in onCreate turns it back on.
		btnSubmit.setEnabled(false);
		
		type = getIntent().getStringExtra("type");
		format = getIntent().getStringExtra("format");
		code = getIntent().getStringExtra("code");
		phone = getIntent().getStringExtra("phone");
		
		String content_notify = getResources().getString(R.string.smssdk_send_mobile_detail);
		tvNotify.setText(Html.fromHtml(content_notify));
		tvPhone.setText(format);
		
		String content_unreceive = getResources().getString(R.string.smssdk_receive_msg);
		// Fills the 60 seconds into the resend text, an HTML format string.
		tvUnreceive.setText(Html.fromHtml(String.format(content_unreceive, countdownSeconds)));
		
		bindListeners();
		
		smsCallback = new SmsEventHandler(this);
		SMSSDK.registerEventHandler(smsCallback);
		
		startCountdown();
		
		// picks the verification code out of incoming messages
		smsReceiver = new SmsReceiver(new SmsReceiveCallback(this));
		registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}
	
	/**
	 * Each call creates a new CountdownRunnable and replaces countdownTask; its first run is one
	 * second later.
	 */
	final void startCountdown() {
		countdownTask = new CountdownRunnable(this);
		handler.postDelayed(countdownTask, 1000);
	}

	@Override
	protected void onDestroy() {
		// Unregisters both callbacks registered in onCreate before the base teardown.
		SMSSDK.unregisterEventHandler(smsCallback);
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
