/*
 * Shows search results as rows with a cover, title, description and user, reading the CardInfo at
 * each position of the given list. The constructor gets the image loader and loading options from
 * ImageLoaderConfig. getView inflates search_item_bean_list for new rows and stores the views in a
 * SearchResultHolder tag. It refills them on every bind and starts the cover load last.
 */
package com.brarilio.huobaoniao.module.reader.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.entity.CardInfo;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;

import java.util.ArrayList;

/**
 * 搜索结果适配器
 */
public class SearchResultAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;
    protected ImageLoader imageLoader;
    protected DisplayImageOptions displayOptions;

    public SearchResultAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // Loader and options are prepared once, so each bind only calls displayImage.
        this.imageLoader = ImageLoaderConfig.initImageLoader(context);
        this.displayOptions = ImageLoaderConfig.createLoadingOptions(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the CardInfo stored there.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultHolder holder;
        if (convertView == null) {
            holder = new SearchResultHolder(this);
            convertView = View.inflate(context, R.layout.search_item_bean_list, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.item_search_iv_icon);
            holder.title = (TextView) convertView.findViewById(R.id.item_search_tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.item_search_tv_content);
            holder.comments = (TextView) convertView.findViewById(R.id.item_search_tv_comments);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultHolder) convertView.getTag();
        }
        holder.title.setText(((CardInfo) items.get(position)).getTitle());
        holder.content.setText(((CardInfo) items.get(position)).getDescription());
        // The comments view is filled with the card's user.
        holder.comments.setText(((CardInfo) items.get(position)).getUser());
        // The cover is requested with the loading options set in the constructor.
        imageLoader.displayImage(((CardInfo) items.get(position)).getCover(), holder.cover, displayOptions);
        return convertView;
    }

}
