/*
 * Runnable posted by UploadListenerAdapter that hands one progress/total pair to the adapter's
 * listener on the thread that runs it. It skips the call when the listener is null.
 */
package com.brarilio.huobaoniao.common;

class ProgressNotifier implements Runnable {

    final UploadListenerAdapter adapter;
    final int progress;
    final int total;

    ProgressNotifier(UploadListenerAdapter adapter, int progress, int total) {

        this.adapter = adapter;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {

        if (adapter.listener != null) {
            adapter.listener.onProgress(progress, total);
        }
    }
}
