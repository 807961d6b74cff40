/*
 * Per-row tag that records the row type for the recycling check and the text views the adapter
 * fills. tipView is set only for type 2 rows.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.widget.TextView;

class AreaViewHolder {

    final SelectAreaActivity activity;
    int type;
    TextView  areaView;
    TextView tipView;

    AreaViewHolder(SelectAreaActivity activity) {
        this.activity = activity;
    }
}
