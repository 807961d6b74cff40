package com.brarilio.huobaoniao.module.user.view.ui;

class TokenFetchTask implements Runnable {

    final WeixinAuthCallback callback;
    final String token;

    TokenFetchTask(WeixinAuthCallback callback, String token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        // Runs on the worker thread started by WeixinAuthCallback.onSuccess, not the UI thread.
        callback.platformView.fetchWxAccessToken(token);
    }

}
