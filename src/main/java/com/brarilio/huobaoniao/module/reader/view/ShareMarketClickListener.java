/*
 * Opens this app's own page in an installed app store through a market link built from the package
 * name, then closes the dialog.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * 在应用商店中打开火爆鸟页面的点击对象
 */
class ShareMarketClickListener implements View.OnClickListener {

    final MainActivity activity;

    final Dialog dialog;

    ShareMarketClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id="
                    + activity.getPackageName()));
            activity.startActivity(intent);
            dialog.dismiss();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "您没有安装应用商店", Toast.LENGTH_SHORT)
                    .show();
        }

    }

}
