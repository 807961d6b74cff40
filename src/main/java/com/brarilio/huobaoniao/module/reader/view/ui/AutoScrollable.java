/*
 * Views that load content and can start or stop automatic scrolling.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

public interface AutoScrollable {
    void load();
    void startAutoScroll();
    void stopAutoScroll();
}
