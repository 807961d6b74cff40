/*
 * Forwards a click on its view to openPersonalityTest on the DiscoverFragment it was created with.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.view.View;

class PersonalityClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;
    PersonalityClickListener(DiscoverFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openPersonalityTest();
    }
}
