package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

/**
 *  点击后调用 openMarket 的事件监听器
 */
class ReloadClickListener implements View.OnClickListener{
    private final DiscoverFragment fragment;

    ReloadClickListener(final DiscoverFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onClick(View view) {
        // A tap calls openMarket on the owning fragment; nothing is reloaded.
        fragment.openMarket();
    }
}
