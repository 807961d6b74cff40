/*
 * Click handler that closes the ScrewActivity it was given by calling finish on each click.
 */
package com.zalvezo.photoview;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ScrewActivity activity;

    FinishClickListener(ScrewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
