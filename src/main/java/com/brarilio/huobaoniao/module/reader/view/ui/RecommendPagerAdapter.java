/*
 * Feeds an endlessly scrolling banner pager. It reports Integer.MAX_VALUE pages and maps each page
 * position back onto the slide list with a modulo. Each page is inflated on demand, gets a title
 * and a cover image, and is tagged with its real slide index for RecommendClickListener.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;

class RecommendPagerAdapter extends PagerAdapter {
    final BannerView banner;

    RecommendPagerAdapter(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager position wraps around the slides, so slides must not be empty. With 3 slides,
        // position 7 maps to slide 1.
        position = position % banner.slides.size();
        View v = View.inflate(banner.context, R.layout.layout_recommend_item, null);// 创建页卡视图
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_pic);                                       // 获得页卡视图中的ImageView控件
        TextView textView = (TextView)v.findViewById(R.id.tv_desc);
        textView.setText(banner.slides.get(position).getTitle());
        banner.imageLoader.displayImage(banner.slides.get(position).getCover(), imageView, banner.cache);
        container.addView(v, params);                                     // 将页卡视图添加到ViewPager容器中，并添加布局参数
        // The wrapped index is stored here, not the pager position, so the click listener can
        // index slides directly.
        v.setTag(position);
        v.setOnClickListener(new RecommendClickListener(this));
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are rebuilt by instantiateItem whenever needed, so a removed view is simply
        // dropped.
        container.removeView((View) object);                            // 将页卡视图从容器中移除
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // The count is effectively unbounded so the pager never reaches an end.
        return Integer.MAX_VALUE;
    }
}
