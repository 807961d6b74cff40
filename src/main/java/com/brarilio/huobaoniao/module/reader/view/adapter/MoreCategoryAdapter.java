/*
 * Lists each TagInfo of the given list as a 48dp row showing the tag name and its work count.
 * getView inflates more_item_category for new rows and keeps the two text views in a
 * TitleSubtitleHolder tag for reuse. On every bind it reads the TagInfo at the row's position.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.entity.TagInfo;
import com.brarilio.huobaoniao.module.reader.view.viewholder.TitleSubtitleHolder;

import java.util.ArrayList;

/**
 * 更多category适配器
 */
public class MoreCategoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    private DisplayMetrics metrics;

    public MoreCategoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;

        // Kept so getView can convert the 48dp row height to pixels.
        metrics = this.context.getResources().getDisplayMetrics();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the TagInfo stored there.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TitleSubtitleHolder holder;

        if (convertView == null) {
            holder = new TitleSubtitleHolder();
            convertView = View.inflate(context, R.layout.more_item_category, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.more_category_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.more_category_count);
            // View.inflate with a null parent drops the root's layout params, so the fixed height
            // is set here, and recycled rows keep it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(48, metrics)));
            convertView.setTag(holder);

        } else {
            holder = (TitleSubtitleHolder) convertView.getTag();
        }
        holder.titleView.setText(((TagInfo) items.get(position)).getTag());
        // A count of 3 shows as 3个作品.
        holder.subtitleView.setText(((TagInfo) items.get(position)).getItemCount() + "个作品");
        return convertView;
    }
}
