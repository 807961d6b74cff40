package com.brarilio.huobaoniao.common;

import android.os.Handler;
import android.util.Log;

/**
 * Turns each h callback into an UploadListener call, posted to the main looper of the uploader's
 * context so listeners run on the UI thread.
 */
class UploadListenerAdapter extends com.a.a.a.b.a.h {

    final ImageUploader uploader;
    final UploadListener listener;
    final String key;

    UploadListenerAdapter(ImageUploader uploader, UploadListener listener, String key) {

        this.uploader = uploader;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void a(String s) {

        Log.d("UploadAlyManager", "---------onSuccess------");
        // The s argument is ignored here; success reports the key given to the constructor.
        new Handler(uploader.context.getMainLooper()).post(new SuccessNotifier(this));
    }

    @Override
    public void a(String s, int progress, int total) {

        new Handler(uploader.context.getMainLooper()).post(new ProgressNotifier(this, progress, total));
        Log.d("UploadAlyManager", "progress-------->>" + progress);
    }

    @Override
    public void a(String s, com.a.a.a.b.b.e e) {
        new Handler(uploader.context.getMainLooper()).post(new ErrorNotifier(this, s, e));
        Log.d("UploadAlyManager", "e--------->>>" + e);
    }
}
