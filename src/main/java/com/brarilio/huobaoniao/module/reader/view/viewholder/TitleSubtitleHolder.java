/*
 * Plain holder for a row's two text views, with no logic.
 */
package com.brarilio.huobaoniao.module.reader.view.viewholder;

import android.widget.TextView;

/**
 * 含两个文本的列表项ViewHolder
 */
public class TitleSubtitleHolder {

    public TextView titleView;
    public TextView subtitleView;

}
