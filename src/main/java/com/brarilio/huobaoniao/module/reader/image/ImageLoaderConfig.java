/*
 * Builds display options and the global setup for Universal Image Loader. initImageLoader has to
 * run before any image is displayed. It configures the shared loader singleton with an unlimited
 * disk cache under the app image directory and three worker threads. The option factories differ
 * in placeholder and caching. The loading and user-head options keep images in memory only and
 * stretch them to the target size, while the circle options also cache on disk and scale exactly.
 */
package com.brarilio.huobaoniao.module.reader.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.config.AppConfig;

import java.io.File;

public class ImageLoaderConfig {

	/**
	 * The same placeholder drawable is shown while loading and on failure. ARGB_8888 keeps full
	 * colour and alpha at four bytes per pixel.
	 */
	public synchronized static DisplayImageOptions createLoadingOptions(Context cxt) {
		DisplayImageOptions opts = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(false).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageOnLoading(cxt.getResources().getDrawable(R.drawable.loading_wait))
				.showImageOnFail(cxt.getResources().getDrawable(R.drawable.loading_wait))
				.build();
		return opts;
	}
	
	public synchronized static DisplayImageOptions createUserHeadOptions(Context cxt) {
		DisplayImageOptions opts = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(false).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageOnLoading(cxt.getResources().getDrawable(R.drawable.ic_user_head_hint))
				.showImageOnFail(cxt.getResources().getDrawable(R.drawable.ic_user_head_hint))
				.build();
		return opts;
	}
	
	/**
	 * 图片加载时选项
	 */
	public synchronized static DisplayImageOptions createCircleOptions(Context cxt) {
		DisplayImageOptions opts = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.showImageOnLoading(cxt.getResources().getDrawable(R.drawable.loading_wait))
			.showImageOnFail(cxt.getResources().getDrawable(R.drawable.loading_wait))
			.build();
		return opts;
	}

	/**
	 * 初始化配置imageloader 
	 */
	public synchronized static ImageLoader initImageLoader(Context cxt) {
		ImageLoader loader = ImageLoader.getInstance();
		File cacheDir = new File(AppConfig.imageDir);
		// diskCacheExtraOptions limits images saved to disk to a width of 480 and a height of 320.
		// The null processor means no extra processing is applied before saving.
		loader.init(new ImageLoaderConfiguration.Builder(cxt)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.threadPoolSize(3)
				.diskCacheExtraOptions(480, 320, null)
				.build());
		return loader;
	}
}
