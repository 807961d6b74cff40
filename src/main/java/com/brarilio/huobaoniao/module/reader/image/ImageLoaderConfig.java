package com.brarilio.huobaoniao.module.reader.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.b.a.a.a.a.a.b;
import com.b.a.a.b.a.e;
import com.b.a.a.b.d_2;
import com.b.a.a.b.f_2;
import com.b.a.a.b.g_2;
import com.b.a.a.b.j;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.config.AppConfig;

import java.io.File;

public class ImageLoaderConfig {

	public synchronized static d_2 createLoadingOptions(Context cxt) {
		d_2 opts = new f_2().a(true)
				.b(false).a(e.EXACTLY_STRETCHED)
				.a(Bitmap.Config.ARGB_8888)
				.a(cxt.getResources().getDrawable(R.drawable.loading_wait))
				.b(cxt.getResources().getDrawable(R.drawable.loading_wait))
				.a();
		return opts;
	}
	
	public synchronized static d_2 createUserHeadOptions(Context cxt) {
		d_2 opts = new f_2().a(true)
				.b(false).a(e.EXACTLY_STRETCHED)
				.a(Bitmap.Config.ARGB_8888)
				.a(cxt.getResources().getDrawable(R.drawable.ic_user_head_hint))
				.b(cxt.getResources().getDrawable(R.drawable.ic_user_head_hint))
				.a();
		return opts;
	}
	
	/**
	 * 图片加载时选项
	 */
	public synchronized static d_2 createCircleOptions(Context cxt) {
		d_2 opts = new f_2()
			.a(true).b(true).a(e.EXACTLY)
			.a(Bitmap.Config.ARGB_8888)
			.a(cxt.getResources().getDrawable(R.drawable.loading_wait))
			.b(cxt.getResources().getDrawable(R.drawable.loading_wait))
			.a();
		return opts;
	}

	/**
	 * 初始化配置imageloader 
	 */
	public synchronized static g_2 initImageLoader(Context cxt) {
		g_2 loader = g_2.a();
		File cacheDir = new File(AppConfig.imageDir);
		loader.a(new j(cxt)
				.a(new b(cacheDir))
				.a(3)
				.a(480, 320, null)
				.a());
		return loader;
	}
}
