/*
 * Smooth-scrolls the ViewPager carried in a message's obj to the page index in arg1.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

final class SlideHandler extends Handler {

    @Override
    public void handleMessage(Message message) {
        int whatID = message.what;
        ViewPager pager = (ViewPager) message.obj;
        // Codes 1 and 2 act alike; separate codes let callers check and remove each kind on its
        // own; other codes are ignored.
        switch (whatID) {
            case 1:
                pager.setCurrentItem(message.arg1, true);
                break;
            case 2:
                pager.setCurrentItem(message.arg1, true);
                break;
            default:
                break;
        }
    }
}
