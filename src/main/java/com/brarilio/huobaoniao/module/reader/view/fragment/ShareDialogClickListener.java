/*
 * Forwards a click to showShareDialog on its DiscoverFragment, which opens the dialog and finishes
 * the sharing task.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

class ShareDialogClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    ShareDialogClickListener(DiscoverFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showShareDialog();
    }
}
