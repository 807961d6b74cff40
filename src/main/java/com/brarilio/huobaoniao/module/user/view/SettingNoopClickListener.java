/*
 * Click handler whose onClick is empty, so clicks on a view using it do nothing.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

class SettingNoopClickListener  implements View.OnClickListener{

    final SettingActivity activity;

    SettingNoopClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
