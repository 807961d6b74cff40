/*
 * Stops the refresh spinner of the given grid fragment; endRefresh posts it with a 500 ms delay.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

/**
 * 结束网格的刷新状态
 */
class GridRefreshRunnable implements Runnable {
    private final CategoryGridFragment fragment;

    GridRefreshRunnable(final CategoryGridFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
