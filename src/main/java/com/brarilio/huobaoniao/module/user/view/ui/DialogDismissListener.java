/*
 * Click listener that closes the HeadDialog it was built with, whatever view was clicked.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final HeadDialog dialog;

    DialogDismissListener(HeadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
