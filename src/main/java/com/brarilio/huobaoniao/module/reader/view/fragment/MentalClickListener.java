/*
 * Forwards a click on its view to openMentalTest on the DiscoverFragment it was created with.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

class MentalClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    MentalClickListener(DiscoverFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMentalTest();
    }
}
