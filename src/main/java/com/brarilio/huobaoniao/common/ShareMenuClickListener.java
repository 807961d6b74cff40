/*
 * Routes a click in the share popup to the ShareManager method for that target, using the content
 * the manager stored when it showed the menu.
 */
package com.brarilio.huobaoniao.common;

import android.view.View;

class ShareMenuClickListener implements com.brarilio.huobaoniao.common.typeselect.ui.ItemClickListener {

    final ShareManager manager;

    ShareMenuClickListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(View v, int position) {
        // 0 and 1 send to a WeChat chat and to Moments, 2 to Weibo, 3 to Qzone and 4 to QQ
        // friends; any other value does nothing.
        switch (position) {
            case 0:
                manager.shareToWechat(false, manager.content);
                break;
            case 1:
                manager.shareToWechat(true, manager.content);
                break;
            case 2:
                manager.shareToWeibo(manager.content);
                break;
            case 3:
                manager.shareToQQ(true, manager.content);
                break;
            case 4:
                manager.shareToQQ(false, manager.content);
                break;
        }
    }
}
