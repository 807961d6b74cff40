package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

/**
 *  点击后调用 openMarket 的事件监听器
 */
class MarketClickListener implements View.OnClickListener{
    private final DiscoverFragment fragment;

    MarketClickListener(final DiscoverFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onClick(View view) {
        // A tap calls openMarket on the owning fragment.
        fragment.openMarket();
    }
}
