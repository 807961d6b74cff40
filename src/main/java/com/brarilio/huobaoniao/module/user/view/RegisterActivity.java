package com.brarilio.huobaoniao.module.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.user.view.ui.LoadingDialog;

/**
 * Phone input for registration ("type" register) and password reset ("type" forget_psd): sends
 * the verification code, then hands the phone on to IdentifyPhoneActivity.
 */
public class RegisterActivity extends BaseActivity {

    EditText phoneEdit;

    EventHandler smsEventHandler;

    LoadingDialog loadingDialog;

    private String type;
    private String phone;
    private String country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        type = getIntent().getStringExtra("type");
        setActionBarTitle("forget_psd".equals(type) ? "找回密码" : "注册");

        phoneEdit = (EditText) findViewById(R.id.et_register_phone);
        findViewById(R.id.iv_register_clear).setOnClickListener(new RegisterClearPhoneListener(this));
        findViewById(R.id.btn_send_code).setOnClickListener(new RegisterSendCodeListener(this));
        findViewById(R.id.tv_register_login).setOnClickListener(new RegisterLoginListener(this));

        smsEventHandler = new RegisterEventHandler(this);
    }

    final void sendVerifyCode(String phone, String country) {
        this.phone = phone.trim();
        this.country = country;
        SMSSDK.getVerificationCode(country, this.phone);
    }

    /**
     * The code is sent: this screen stops listening to SMS events and gives way to the code input,
     * so Back from there does not return here.
     */
    final void goToIdentifyPhone() {
        SMSSDK.unregisterEventHandler(smsEventHandler);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Intent intent = new Intent(this, IdentifyPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("code", country);
        intent.putExtra("format", country + " " + phone);
        intent.putExtra("isSlide", false);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterEventHandler(smsEventHandler);
        super.onDestroy();
    }
}
