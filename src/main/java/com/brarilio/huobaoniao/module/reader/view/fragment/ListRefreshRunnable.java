/*
 * Stops the refresh spinner of the given list fragment; endRefresh posts it with a 500 ms delay.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

/**
 * 结束列表的刷新状态
 */
class ListRefreshRunnable implements Runnable {
    private final CategoryListFragment fragment;

    ListRefreshRunnable(final CategoryListFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
