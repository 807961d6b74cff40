/*
 * Runnable that reports a finished upload to the adapter's listener, using the key stored in the
 * adapter.
 */
package com.brarilio.huobaoniao.common;

class SuccessNotifier implements Runnable {

    final UploadListenerAdapter adapter;

    SuccessNotifier(UploadListenerAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void run() {

        if (adapter.listener != null) {
            adapter.listener.onSuccess(adapter.key);
        }
    }
}
