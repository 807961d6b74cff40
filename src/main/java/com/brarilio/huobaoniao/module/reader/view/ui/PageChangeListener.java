/*
 * Keeps the banner's auto-scroll in step with the user: dragging cancels pending moves, and each
 * page change schedules the next move and updates the indicator.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.os.Message;
import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    private int scrollState;
    final BannerView banner;

    PageChangeListener(BannerView banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        // Auto-scroll pauses while the user drags.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            banner.stopAutoScroll();
        } else if (!BannerView.handler.hasMessages(1) && !BannerView.handler.hasMessages(2)) {
            banner.startAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        BannerView.handler.removeMessages(2);
        BannerView.handler.removeMessages(1);
        if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
            Message msg = BannerView.handler.obtainMessage(2);
            msg.arg1 = position + 1;
            msg.obj = banner.pager;
            BannerView.handler.sendMessageDelayed(msg, 5000L);
            // Maps the pager's large position to a slide index, e.g. position 30001 with 3 slides
            // gives 1.
            banner.indicator.setPosition(position % banner.slides.size());
        }
    }
}
