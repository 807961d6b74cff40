/*
 * Screen for entering an SMS verification code for the phone number passed in the intent extras,
 * which also carry a type, a display format and a code. onCreate registers an SMSSDK event handler
 * and an SMS_RECEIVED broadcast receiver, and onDestroy removes both again. It also starts a
 * countdown whose first tick comes one second later. SDK results reach onSendResult and
 * onVerifyResult, which hand the work to runnables holding this activity.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.user.data.SmsReceiver;
import com.brarilio.huobaoniao.module.user.view.ui.LoadingDialog;

public class IdentifyPhoneActivity extends BaseActivity {

    Button submitButton;
    EditText identifyInput;
    private TextView notifyView;
    private TextView phoneView;
    private String phoneFormat;
    TextView unreceiveView;
    ImageView clearButton;
    Runnable countdownTask;
    Handler handler;

    String type;
    String code;
    String phone;

    private BroadcastReceiver smsReceiver;

    private EventHandler smsCallback;

    /**
     * Starts at 60 and is also formatted into the resend text shown at start.
     */
    int countdownSeconds = 60;

    LoadingDialog progressDialog;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_phone);

        submitButton = (Button) findViewById(R.id.btn_submit);
        identifyInput = (EditText) findViewById(R.id.et_put_identify);
        notifyView = (TextView) findViewById(R.id.tv_identify_notify);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        unreceiveView = (TextView) findViewById(R.id.tv_unreceive_identify);
        clearButton = (ImageView) findViewById(R.id.iv_identify_clear);
        handler = new Handler();
        // Submit starts disabled; nothing in onCreate enables it.
        submitButton.setEnabled(false);

        type = getIntent().getStringExtra("type");
        phoneFormat = getIntent().getStringExtra("format");
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");

        String message = getResources().getString(R.string.smssdk_send_mobile_detail);
        notifyView.setText(Html.fromHtml(message));
        phoneView.setText(phoneFormat);

        message = String.format(getResources().getString(R.string.smssdk_receive_msg), countdownSeconds);
        unreceiveView.setText(Html.fromHtml(message));

        bindListeners();

        smsCallback = new SmsEventHandler(this);
        SMSSDK.registerEventHandler(smsCallback);

        startCountdown();

        //动态注册接收短信广播
        smsReceiver = new SmsReceiver(new SmsCodeCallback(this));
        // Registered here and unregistered in onDestroy, so the receiver is tied to this
        // activity's lifetime.
        registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterEventHandler(smsCallback);
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    void onVerifyResult(int result, Object data) {
        // Posting through runOnUiThread lets the result runnable update views whatever thread
        // calls this method.
        runOnUiThread(new VerifyResultRunnable(this, result, data));
    }

    void onSendResult(int result, Object data) {
        runOnUiThread(new SendResultRunnable(this, result, data));
    }


    /**
     * Wires the submit, input, clear and resend listeners.
     */
    private void bindListeners() {

        submitButton.setOnClickListener(new VerifyCodeClick(this));

        identifyInput.addTextChangedListener(new IdentifyCodeWatcher(this));

        clearButton.setOnClickListener(new ClearCodeClick(this));

        unreceiveView.setOnClickListener(new ResendCodeClick(this));
    }

    final void startCountdown() {
        countdownTask = new CountdownRunnable(this);
        // The first tick runs one second after start; the same runnable is also kept in
        // countdownTask.
        handler.postDelayed(countdownTask, 1000);
    }
}
