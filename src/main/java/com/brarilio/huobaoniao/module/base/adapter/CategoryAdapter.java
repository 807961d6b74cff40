package com.brarilio.huobaoniao.module.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;

import java.util.ArrayList;

/**
 * Base of the app's list and grid adapters: the items, the image loader and the cover options.
 * Subclasses give getView.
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

	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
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
