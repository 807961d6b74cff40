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
                manager.shareViaWeChat(false, manager.listener);
                break;
            case 1:
                manager.shareViaWeChat(true, manager.listener);
                break;
            case 2:
                manager.shareViaWeibo(manager.listener);
                break;
            case 3:
                manager.shareViaTencent(true, manager.listener);
                break;
            case 4:
                manager.shareViaTencent(false, manager.listener);
                break;
        }
    }
}
