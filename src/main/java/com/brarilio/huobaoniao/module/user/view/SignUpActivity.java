package com.brarilio.huobaoniao.module.user.view;

import android.os.Bundle;
import android.widget.EditText;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoRequest;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoDialog;

/**
 * Password for the verified phone: creates the account ("type" register) or sets a new password
 * ("type" forget_psd).
 */
public class SignUpActivity extends BaseActivity {

    EditText idEdit;
    EditText psdEdit;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        type = getIntent().getStringExtra("type");
        setActionBarTitle("forget_psd".equals(type) ? "重设密码" : "设置密码");

        idEdit = (EditText) findViewById(R.id.et_sign_up_id);
        psdEdit = (EditText) findViewById(R.id.et_sign_up_psd);
        idEdit.setText(getIntent().getStringExtra("phone"));
        idEdit.setFocusable(false);

        findViewById(R.id.btn_sign_up).setOnClickListener(new SignUpButtonClickListener(this));
    }

    /**
     * Registers the account with the phone and password.
     */
    final void register() {
        new UserInfoDialog(this, 5, readAccount(), new SignUpCallback(this)).show();
    }

    /**
     * Changes the password of the account with this phone.
     */
    final void changePassword() {
        new UserInfoDialog(this, 9, readAccount(), new ChangePasswordCallback(this)).show();
    }

    private UserInfoRequest readAccount() {
        UserInfoRequest request = new UserInfoRequest();
        request.mobile = idEdit.getText().toString();
        request.password = psdEdit.getText().toString();
        return request;
    }
}
