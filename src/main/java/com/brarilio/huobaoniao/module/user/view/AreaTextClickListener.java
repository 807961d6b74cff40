/*
 * Handles a click on the type 2 row's area label. Unless locating is still true, it returns the
 * label's text as the area extra and closes the area screen.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class AreaTextClickListener implements View.OnClickListener{

    final AreaAdapter adapter;

    AreaTextClickListener(AreaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until AreaLocationListener clears locating after a successful fix.
        if (!adapter.activity.locating){
            TextView tv = (TextView) view;
            String location = tv.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("area", location);
            // The area goes back with RESULT_CANCELED, the same code SelectAreaItemClickListener
            // uses.
            adapter.activity.setResult(Activity.RESULT_CANCELED, intent);
            adapter.activity.finish();
        }
    }
}
