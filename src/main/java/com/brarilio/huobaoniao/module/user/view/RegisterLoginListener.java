/*
 * Switches from registering to logging in: it finishes this screen and starts LoginActivity with
 * start_main set to true.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.content.Intent;
import android.view.View;

class RegisterLoginListener implements View.OnClickListener{

    final RegisterActivity activity;

    RegisterLoginListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,LoginActivity.class);
        intent.putExtra("start_main",true);
        activity.finish();
        activity.startActivity(intent);
    }
}
