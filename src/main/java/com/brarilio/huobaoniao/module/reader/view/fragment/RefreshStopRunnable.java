/*
 * Stops the swipe-refresh spinner of a ReaderGridFragment; finishRefresh posts it with a 500 ms
 * delay.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

class RefreshStopRunnable implements Runnable {
    final ReaderGridFragment owner;
    RefreshStopRunnable(ReaderGridFragment owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(false);
    }

}
