package com.brarilio.huobaoniao.module.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.BaseActivity;
import com.brarilio.huobaoniao.module.user.view.ConfirmDialog;
import com.brarilio.huobaoniao.module.user.view.UserInfo;

/**
 * Edits the display name. Saving sends it through a ConfirmDialog with code 1.
 */
public class EditUserNameActivity extends BaseActivity {

	String name;

	EditText etName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_name);
		name = getIntent().getStringExtra("name");
		setTitleText("更改名字");
		setRightText("保存", 1);

		etName = (EditText) findViewById(R.id.et_name);
		etName.setText(name);
		// NameLengthFilter is given a limit of 32.
		etName.setFilters(new InputFilter[] { new NameLengthFilter(this, 32) });
	}

	@Override
	public void onOptionClick(View v, int id) {
		// id 1 is the "保存" option set in onCreate.
		if (id == 1) {
			String name = etName.getText().toString();
			UserInfo info = new UserInfo();
			info.name = name;
			new ConfirmDialog(this, 1, info, new NameUpdateCallback(this)).show();
		}
	}

}
