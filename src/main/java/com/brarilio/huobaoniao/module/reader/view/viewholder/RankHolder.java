/*
 * Plain holder for a rank row's views, from name, author and icons to the RankView and layout
 * container, plus the row's position as an int. It has no behaviour of its own.
 */
package com.brarilio.huobaoniao.module.reader.view.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilio.huobaoniao.module.reader.view.ui.RankView;

/**
 * Ranks 列表项的ViewHolder
 */
public class RankHolder {

    public TextView nameView;
    public TextView authorNameView;
    public RankView rankView;
    public ImageView iconView;
    public ImageView authorAvatarView;
    public LinearLayout container;
    public int position;
    
}
