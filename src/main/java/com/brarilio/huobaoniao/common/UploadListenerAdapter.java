/*
 * Adapts the OSS SDK's SaveCallback to an UploadListener for one upload key. Each SDK callback
 * wraps its data in a SuccessNotifier, ProgressNotifier or ErrorNotifier and posts it through a
 * new Handler built on the context held by the ImageUploader. The notifiers read this adapter's
 * listener and key fields when they run.
 */
package com.brarilio.huobaoniao.common;

import android.os.Handler;
import android.util.Log;

/**
 * Turns each SaveCallback callback into an UploadListener call, posted to the main looper of the uploader's
 * context so listeners run on the UI thread.
 */
class UploadListenerAdapter extends com.alibaba.sdk.android.oss.callback.SaveCallback {

    final ImageUploader uploader;
    final UploadListener listener;
    final String key;

    UploadListenerAdapter(ImageUploader uploader, UploadListener listener, String key) {

        this.uploader = uploader;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onSuccess(String s) {

        Log.d("UploadAlyManager", "---------onSuccess------");
        new Handler(uploader.context.getMainLooper()).post(new SuccessNotifier(this));
    }

    @Override
    public void onProgress(String s, int progress, int total) {

        new Handler(uploader.context.getMainLooper()).post(new ProgressNotifier(this, progress, total));
        Log.d("UploadAlyManager", "progress-------->>" + progress);
    }

    @Override
    public void onFailure(String s, com.alibaba.sdk.android.oss.model.OSSException e) {
        // Failure reports the key that the SDK passes in, while success reports the key given to
        // the constructor.
        new Handler(uploader.context.getMainLooper()).post(new ErrorNotifier(this, s, e));
        Log.d("UploadAlyManager", "e--------->>>" + e);
    }
}
