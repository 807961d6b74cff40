/*
 * Plain holder for a row's name, description and circular avatar views, with no behaviour of its
 * own.
 */
package com.brarilio.huobaoniao.module.reader.view.viewholder;

import android.widget.TextView;

import com.brarilio.huobaoniao.common.ui.CircleImageView;

/**
 * 带头像列表项的ViewHolder
 */
public class AvatarHolder {

    public TextView nameView;
    public TextView descView;
    public CircleImageView avatarView;

}
