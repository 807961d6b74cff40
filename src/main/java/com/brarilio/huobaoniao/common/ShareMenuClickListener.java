package com.brarilio.huobaoniao.common;

import android.view.View;

class ShareMenuClickListener implements com.brarilio.huobaoniao.common.typeselect.ui.ItemClickListener {

    final ShareManager manager;

    ShareMenuClickListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (position) {
            case 0:
                manager.shareToWechat(false, manager.listener);
                break;
            case 1:
                manager.shareToWechat(true, manager.listener);
                break;
            case 2:
                manager.shareToWeibo(manager.listener);
                break;
            case 3:
                manager.shareToQQ(true, manager.listener);
                break;
            case 4:
                manager.shareToQQ(false, manager.listener);
                break;
        }
    }
}
