/*
 * Fills a two-column StaggeredGridView with QuizzInfo covers and titles. Each cell is a
 * StaggeredItemHolder kept in the view's tag. Every bind sets the holder's position, gives the
 * image a fixed 4:3 box derived from the column width, and starts the cover load through the
 * inherited imageLoader.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.etsy.android.grid.StaggeredGridView;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.base.adapter.CategoryAdapter;

import java.util.ArrayList;

/**
 * 瀑布流作品适配器
 */
public class StaggeredWorksAdapter extends CategoryAdapter {

    private int columnWidth;
    /**
     * Package-visible so ItemTouchListener, through the holder's owner, can call performItemClick
     * on it.
     */
    StaggeredGridView gridView;

    private ArrayList loadedImages;

    public StaggeredWorksAdapter(Context context, StaggeredGridView gridView) {
        super(context);

        DisplayMetrics screenMetrics = this.context.getResources().getDisplayMetrics();
        // If 4dp is 12 px on a 1080 px wide screen, the column width is (1080 - 36) / 2 = 522 px,
        // using integer division.
        int screenWidth = screenMetrics.widthPixels;
        this.gridView = gridView;

        loadedImages = new ArrayList();

        // 两列，三处4dp间距
        columnWidth = (screenWidth - (AppUtils.dpToPx(4, screenMetrics) * 3)) / 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StaggeredItemHolder holder;

        if (convertView == null) {
            holder = new StaggeredItemHolder(this, R.layout.item_staggeredgrid, position);
            convertView = holder.getItemView();
            convertView.setTag(holder);

        } else {
            holder = (StaggeredItemHolder) convertView.getTag();
        }
        // Position is refreshed for recycled cells too, so a click reports this row.
        holder.setPosition(position);
        // Height is three quarters of the width with integer division, so 522 * 3 / 4 = 391 px,
        // and setImageHeiht passes the same value to the custom image view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, columnWidth * 3 / 4);
        holder.image.setLayoutParams(params);
        holder.image.setImageHeiht(columnWidth * 3 / 4);

        imageLoader.displayImage(((QuizzInfo) items.get(position)).getCover(), holder.image, displayOptions);

        holder.description.setText(((QuizzInfo) items.get(position)).getTitle());
        // Every bind adds the image view to loadedImages, including recycled ones.
        loadedImages.add(holder.image);


        return convertView;
    }


}
