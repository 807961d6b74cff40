/*
 * Caches the child views of one collected-item row so CollectAdapter finds them only once per
 * inflated row.
 */
package com.brarilio.huobaoniao.module.user.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CollectViewHolder {
    public ImageView itemIcon;
    public TextView itemTitle;
    public ImageView authorIcon;
    public ImageView checkBox;
    public TextView authorName;
    public View authorLayout;
}
