package com.brarilio.huobaoniao.module.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Base of the list and grid adapters: holds the items, the image loader and the cover display
 * options; subclasses build the rows.
 */
public abstract class CategoryAdapter extends BaseAdapter {
    public Context context;
    public ArrayList items = new ArrayList();
    protected ImageLoader imageLoader;
    protected DisplayImageOptions displayOptions;

    public CategoryAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoaderConfig.initImageLoader(context);
        displayOptions = ImageLoaderConfig.createLoadingOptions(context);
    }

    /** Keeps the caller's list, so rows added to it later show after notifyDataSetChanged. */
    public void setItems(ArrayList data) {
        items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
