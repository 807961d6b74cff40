/*
 * Applies a finished slide download to the banner when the shared handler runs it.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

class SlideUpdater implements Runnable {
    final SlidesCallback callback;

    SlideUpdater(SlidesCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        // Pending moves aim at positions of the old adapter, so they are cleared first.
        this.callback.banner.stopAutoScroll();
        // Until now the pages on screen keep indexing the old slides.
        this.callback.banner.slides = this.callback.slides;
        this.callback.banner.updateIndicator();
        this.callback.banner.pager.setAdapter(new RecommendPagerAdapter(this.callback.banner));
        // Starts at a multiple of the slide count, so position modulo count is 0: with 4 slides
        // the pager goes to 40000, which is the first slide.
        this.callback.banner.pager.setCurrentItem(this.callback.banner.slides.size() * 10000);
    }
}
