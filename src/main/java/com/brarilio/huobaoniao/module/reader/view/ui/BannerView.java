/*
 * Shows quiz slides in a ViewPager with a page indicator and moves to the next page every five
 * seconds. Construction requests "items/slides", adding the access token when logged in.
 * SlidesCallback parses the reply and posts SlideUpdater, which swaps in the slides, the indicator
 * count and a new adapter. One static SlideHandler carries the delayed page moves as messages 1
 * and 2, which PageChangeListener and the start and stop methods schedule and clear.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout implements AutoScrollable {
    private int width;
    private int height;
    private int indicatorMargin;
    List<QuizzInfo> slides;
    ViewPager pager;
    PageIndicator indicator;
    ImageLoader imageLoader;
    DisplayImageOptions cache;
    Context context;
    /**
     * Static, so every banner shares one message queue; stopAutoScroll on one banner also cancels
     * moves pending for any other.
     */
    static Handler handler = new SlideHandler();

    public BannerView(Context context, int width, int height) {
        super(context);
        slides = new ArrayList();
        this.context = context;
        this.width = width;
        this.height = height;
        initPager();
        this.pager.setOnPageChangeListener(new PageChangeListener(this));
        imageLoader = ImageLoaderConfig.initImageLoader(this.context);
        cache = ImageLoaderConfig.createCircleOptions(this.context);
        // Starts a request at once; the slide list stays empty until SlideUpdater runs.
        refresh();
        indicatorMargin = AppUtils.dpToPx(48, this.context.getResources().getDisplayMetrics());
    }

    private void initPager() {
        this.pager = new ViewPager(this.context);
        RelativeLayout.LayoutParams bannerViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(this.pager, bannerViewParams);
    }

    /**
     * The first call creates the indicator and places it at the bottom, raised by indicatorMargin;
     * later calls only pass the new slide count.
     */
    final void updateIndicator() {
        if (this.indicator == null) {
            RelativeLayout.LayoutParams indicatorViewParams = new RelativeLayout.LayoutParams(10, 10);
            indicatorViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicatorViewParams.bottomMargin = indicatorMargin;
            indicator = new PageIndicator(this, this.context, slides.size());
            addView(this.indicator, indicatorViewParams);
        } else {
            this.indicator.setCount(slides.size());
        }
    }

    private void getData() {
        ApiRequest request = new ApiRequest("GET", "items/slides", this.context);
        if (UserSession.isLoggedIn()) {
            request.addParam("access_token", UserSession.getToken());
        }
        request.send(new SlidesCallback(this));
    }

    @Override
    public void load() {
        getData();
    }

    @Override
    public void startAutoScroll() {
        // With no slides nothing is scheduled; otherwise message 1 moves the pager one past its
        // current item after 5000 ms, e.g. from 30000 to 30001.
        if (slides.size() != 0) {
            Message message = handler.obtainMessage(1);
            message.obj = pager;
            message.arg1 = pager.getCurrentItem() + 1;
            handler.sendMessageDelayed(message, 5000L);
        }
    }

    @Override
    public void stopAutoScroll() {
        // Both message kinds move the pager, so both are cleared.
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    public void refresh() {
        getData();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
