/*
 * Lets the user edit a name prefilled from the "name" extra, with input capped at 32, and submits
 * it when the action-bar button with id 1 is pressed.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoRequest;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoDialog;

public class EditUserNameActivity extends BaseActivity {

    EditText nameInput;

    String originalName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);

        originalName = this.getIntent().getStringExtra("name");

        setActionBarTitle("更改名字");
        setActionButtonText("保存", 1);

        nameInput = (EditText) findViewById(R.id.et_name);
        nameInput.setText(originalName);
        // Input length is capped by InputFilter.LengthFilter with a limit of 32. How characters are
        // counted is up to that filter.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
    }

    @Override
    public void onActionClick(View view, int id) {
        // Only id 1, the save button set in onCreate, submits. The text is sent as typed, so an
        // empty or unchanged name still goes out through UserInfoDialog with
        // UserNameUpdateCallback.
        if (id == 1) {
            String name = nameInput.getText().toString();
            UserInfoRequest request = new UserInfoRequest();
            request.name = name;

            new UserInfoDialog(EditUserNameActivity.this, 1, request, new UserNameUpdateCallback(this)).show();
        }
    }
}
