package com.brarilio.huobaoniao.module.user.view.ui;

class TokenFetchTask implements Runnable {

    final WeiboTokenCallback callback;
    final String token;

    TokenFetchTask(WeiboTokenCallback callback, String token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        // Runs on the worker thread started by WeiboTokenCallback.onSuccess, not the UI thread.
        callback.platformView.fetchWxAccessToken(token);
    }

}
