/*
 * Runnable that closes the loadingDialog of the given PlatformView, but only while that dialog is
 * showing.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

class DismissDialogIfShowingTask implements Runnable{

    final PlatformView platformView;

    DismissDialogIfShowingTask(PlatformView view){
        this.platformView = view;
    }

    @Override
    public void run() {
        if (platformView.loadingDialog.isShowing()) {
            platformView.loadingDialog.dismiss();
        }
    }

}
