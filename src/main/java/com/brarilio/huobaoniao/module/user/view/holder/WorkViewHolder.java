/*
 * Caches a work row's views together with the type the view was built for.
 */
package com.brarilio.huobaoniao.module.user.view.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class WorkViewHolder {
    public int type;
    public ImageView icon;
    public TextView title;
    public TextView time;
}
