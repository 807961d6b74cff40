/*
 * Signs the user in with an e-mail address or phone number and a password, through a
 * UserInfoDialog with code 6 whose LoginResponseCallback receives this activity. The login field
 * is prefilled from the saved account, or from a "phone" extra on resume. The sign-up button, the
 * action button and the forgot-password link all lead to RegisterActivity with a type extra, and
 * this screen is finished first.
 */
package com.brarilio.huobaoniao.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.user.view.RegisterActivity;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoRequest;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoDialog;

public class LoginActivity extends BaseActivity {

	private Button signUpButton;
	private Button loginButton;
	EditText loginIdInput;
	EditText passwordInput;
	private TextView forgetPasswordText;
	
	private boolean startMain = false;
	
	private void initViews() {
		signUpButton = (Button) findViewById(R.id.btn_sign_up_in);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginIdInput = (EditText) findViewById(R.id.et_login_id);
		passwordInput = (EditText) findViewById(R.id.et_login_psd);
		forgetPasswordText = (TextView) findViewById(R.id.tv_forget_psd);
		
		startMain = getIntent().getBooleanExtra("start_main", false);
		// A saved account fills the id field and moves focus to the password.
		if (UserSession.getAccount() != null && !UserSession.getAccount().equals("")) {
			loginIdInput.setText(UserSession.getAccount());
			passwordInput.requestFocus();
		}
		setActionButtonText("注册", 1);
	}
	
	private void bindListeners() {
		signUpButton.setOnClickListener(new SignUpClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		forgetPasswordText.setOnClickListener(new ForgetClickListener(this));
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
	
	final void goToRegister() {
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("type", "register");
		// Finishing before starting the next screen removes this one from the back stack, so going
		// back from registration does not return here.
		finish();
		startActivity(intent);
	}

	final void goToForgetPassword() {
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("type", "forget_psd");
		finish();
		startActivity(intent);
	}

	final void login() {
		UserInfoRequest info = new UserInfoRequest();
		String loginId = loginIdInput.getText().toString();
		// the login id is either an e-mail address or a phone number
		if (loginId.contains("@")) {
			info.email = loginId;
		} else {
			info.mobile = loginId;
		}
		info.password = passwordInput.getText().toString();
		new UserInfoDialog(LoginActivity.this, 6, info, new LoginResponseCallback(LoginActivity.this)).show();
	}

	@Override
	public void onActionClick(View v, int id) {
		if (id == 1) {
			goToRegister();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that onResume reads its "phone" extra instead of the old one.
		setIntent(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String phone = getIntent().getStringExtra("phone");
		// A phone extra fills the id field and makes it non-focusable, leaving input to the
		// password.
		if (phone != null && !phone.equals("")) {
			loginIdInput.setText(phone);
			loginIdInput.setFocusable(false);
			passwordInput.setFocusable(true);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
}
