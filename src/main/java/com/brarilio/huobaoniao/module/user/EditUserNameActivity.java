/*
 * Shows the name passed in as the "name" extra in a text field limited to 32 characters. When the
 * save action (id 1) is pressed, it puts the field's text, as typed, into a UserInfoRequest.
 */
package com.brarilio.huobaoniao.module.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoRequest;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoDialog;

/**
 * Edits the display name. Saving sends it through a UserInfoDialog with code 1.
 */
public class EditUserNameActivity extends BaseActivity {

	String name;

	EditText etName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_name);
		name = getIntent().getStringExtra("name");
		setActionBarTitle("更改名字");
		setActionButtonText("保存", 1);

		etName = (EditText) findViewById(R.id.et_name);
		etName.setText(name);
		// InputFilter.LengthFilter is given a limit of 32.
		etName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });
	}

	@Override
	public void onActionClick(View v, int id) {
		// Matches the id given to setActionButtonText. The local name shadows the field, which
		// keeps the value first passed in.
		if (id == 1) {
			String name = etName.getText().toString();
			UserInfoRequest info = new UserInfoRequest();
			info.name = name;
			new UserInfoDialog(this, 1, info, new NameUpdateCallback(this)).show();
		}
	}

}
