/*
 * Runnable that closes the given PlatformView's loadingDialog with no isShowing check first.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

class DismissDialogTask implements Runnable{

    final PlatformView platformView;

    DismissDialogTask(PlatformView view) {
        this.platformView = view;
    }

    @Override
    public void run() {
        platformView.loadingDialog.dismiss();
    }

}
