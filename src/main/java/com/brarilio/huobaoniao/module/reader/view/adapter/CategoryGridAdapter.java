/*
 * Fills a category grid with one cell per ItemWrapper in the inherited items list, plus a trailing
 * "more" cell. setItems passes the data to the base adapter and then appends a wrapper of type 2.
 * getView reuses an AvatarHolder stored in the row's tag. Type 1 wrappers are drawn from their
 * TagInfo, with the icon loaded through the inherited imageLoader, while every other type shows
 * the fixed more icon and label.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ui.CircleImageView;
import com.brarilio.huobaoniao.entity.TagInfo;
import com.brarilio.huobaoniao.module.base.adapter.CategoryAdapter;
import com.brarilio.huobaoniao.module.reader.model.ItemWrapper;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.brarilio.huobaoniao.module.reader.view.viewholder.AvatarHolder;

import java.util.ArrayList;

/**
 * category适配器
 */
public class CategoryGridAdapter extends CategoryAdapter {
    /**
     * Display options built once in the constructor and used for the round tag icons of type 1
     * cells.
     */
    private DisplayImageOptions userHeadOptions;

    public CategoryGridAdapter(Context context, GridView gridView) {
        super(context);

        this.context = context;

        userHeadOptions = ImageLoaderConfig.createUserHeadOptions(this.context);

    }

    @Override
    public void setItems(ArrayList data) {
        // Each call appends one more cell after whatever the base call leaves in items, so if that
        // call leaves 5 tags the grid shows 6 cells.
        super.setItems(data);

        // 末尾追加"更多"项
        items.add(new ItemWrapper(2));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AvatarHolder holder;
        // A fresh row inflates item_category and caches its three views in the holder tag, and a
        // recycled row gets them back from the tag, so both branches must use the same holder
        // type.
        if (convertView == null) {
            holder = new AvatarHolder();
            convertView = View.inflate(context, R.layout.item_category, null);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.item_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_title);
            holder.descView = (TextView) convertView.findViewById(R.id.item_count);

            convertView.setTag(holder);
        } else {

            holder = (AvatarHolder) convertView.getTag();
        }

        // The entity is only used in the type 1 branch, so the trailing wrapper does not need to
        // carry one.
        TagInfo tagInfo = ((ItemWrapper) items.get(position)).entity;
        // Only type 1 rows show a tag. Any other type, including the appended 2, renders as the
        // "more" cell.
        if (((ItemWrapper) items.get(position)).type == 1) {
            imageLoader.displayImage(tagInfo.getIcon(), holder.avatarView, userHeadOptions);
            holder.nameView.setText(tagInfo.getTag());
            // The count is shown with the suffix 个作品, so 12 becomes 12个作品.
            holder.descView.setText(tagInfo.getItemCount() + "个作品");
        } else {
            holder.avatarView.setImageResource(R.drawable.category_item_more);
            holder.nameView.setText("更多");
            // The description is cleared because a recycled row may still carry a tag's count.
            holder.descView.setText("");
        }
        return convertView;
    }
}
