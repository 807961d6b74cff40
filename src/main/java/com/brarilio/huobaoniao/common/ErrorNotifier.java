/*
 * Runnable posted by UploadListenerAdapter that passes an OSS upload failure to the adapter's
 * listener, along with the key the SDK reported. It does nothing when no listener was given.
 */
package com.brarilio.huobaoniao.common;

class ErrorNotifier implements Runnable {

    final UploadListenerAdapter adapter;
    final String key;
    final com.alibaba.sdk.android.oss.model.OSSException error;

    ErrorNotifier(UploadListenerAdapter adapter, String key, com.alibaba.sdk.android.oss.model.OSSException error) {

        this.adapter = adapter;
        this.key = key;
        this.error = error;
    }

    @Override
    public void run() {

        if (adapter.listener != null) {
            adapter.listener.onError(key, error);
        }

    }
}
