/*
 * Login screen that takes a phone number or email plus a password and submits them through a
 * UserInfoDialog with a LoginCallback. initViews prefills the account field from UserSession.
 * onResume prefills it again from a "phone" extra and then also locks that field. onNewIntent
 * replaces the stored intent, so a relaunch with a new extra is seen by the next onResume.
 * Register and forgot-password both open RegisterActivity with a different type and close this
 * screen.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.user.view.ui.PlatformView;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoRequest;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoDialog;

public class LoginActivity extends BaseActivity {

    private Button loginButton;
    private Button signUpButton;
    private TextView forgetPsdView;

    private boolean startMain = false;

    EditText phoneInput;
    EditText passwordInput;

    private PlatformView platformView;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after initViews, so a "phone" extra overrides the session account;
        // the field is made unfocusable so the passed number stays fixed.
        String phone = this.getIntent().getStringExtra("phone");
        if (phone != null && !phone.equals("")) {
            phoneInput.setText(phone);
            phoneInput.setFocusable(false);
            passwordInput.setFocusable(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setSlideEnabled(false);
        setContentView(R.layout.activity_login);

        setActionBarTitle("用户登录");

        initViews();

        bindListeners();


    }

    @Override
    public void onActionClick(View source, int id) {
        if (id == 1) {
            goToRegister();
        }
    }

    private void initViews() {
        signUpButton = (Button) findViewById(R.id.btn_sign_up_in);
        // The action-bar button gets id 1, which onActionClick turns into goToRegister.
        setActionButtonText("注册", 1);

        loginButton = (Button) findViewById(R.id.btn_login);

        phoneInput = (EditText) findViewById(R.id.et_login_id);

        passwordInput = (EditText) findViewById(R.id.et_login_psd);

        forgetPsdView = (TextView) findViewById(R.id.tv_forget_psd);

        startMain = this.getIntent().getBooleanExtra("start_main", false);

        platformView = (PlatformView) findViewById(R.id.plat_form_view_login);

        // A non-empty saved account is filled in and focus moves on to the password field.
        if (UserSession.getAccount() != null && !UserSession.getAccount().equals("")) {
            phoneInput.setText(UserSession.getAccount());
            passwordInput.requestFocus();
        }
    }

    private void bindListeners() {

        forgetPsdView.setOnClickListener(new ForgetPsdClick(this));

        signUpButton.setOnClickListener(new RegisterClick(this));

        loginButton.setOnClickListener(new LoginSubmitListener(this));
    }


    final void goToRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("type", "register");
        intent.putExtra("isSlide", false);
        // finish runs before startActivity, so this screen leaves the back stack; only the "type"
        // extra differs from goToForgetPsd.
        finish();
        startActivity(intent);
    }

    final void goToForgetPsd() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("type", "forget_psd");
        intent.putExtra("isSlide", false);
        finish();
        startActivity(intent);
    }

    final void login() {
        UserInfoRequest request = new UserInfoRequest();
        String id = phoneInput.getText().toString();

        // Any input containing "@" is sent as an email, and anything else, including an empty
        // string, as a mobile number; only one of the two fields is set.
        if (id.contains("@")) {
            request.email = id;
        } else {
            request.mobile = id;
        }

        request.password = passwordInput.getText().toString();

        new UserInfoDialog(LoginActivity.this, 6, request, new LoginCallback(this)).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded to platformView after the base class has seen them.
        platformView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }
}
