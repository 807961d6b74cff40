package com.brarilio.huobaoniao.module.user.view;

import android.view.View;

/**
 * The delete button of the editor bar: removes the selected favorites.
 */
class MyCollectDeleteListener implements View.OnClickListener {

    final MyCollectActivity activity;

    MyCollectDeleteListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedItems.size() > 0) {
            activity.confirmRemoveSelected();
        }
    }
}
