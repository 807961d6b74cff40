/*
 * Checks that a password was entered, then tells the sign-up screen to register or to change the
 * password based on its type.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;
import android.widget.Toast;

import com.brarilio.huobaoniao.R;

class SignUpButtonClickListener implements View.OnClickListener{

    final SignUpActivity activity;

    SignUpButtonClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty password stops here with a toast. No other field is checked.
        if (activity.psdEdit.getText().toString().length()==0){
            Toast.makeText(activity.getApplicationContext() , R.string.psd_none,
                    Toast.LENGTH_SHORT).show();
        }else{
            // A null type takes the first branch; only forget_psd changes the password.
            if (activity.type==null || !activity.type.equals("forget_psd")) {
                activity.register();
            }else{
                activity.changePassword();
            }
        }
    }
}
