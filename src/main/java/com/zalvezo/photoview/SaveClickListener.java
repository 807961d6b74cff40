/*
 * Click handler for the confirm control. It asks the attacher to save the image at quality 100 to
 * the temporary path, and SaveCallback returns the saved path to the activity.
 */
package com.zalvezo.photoview;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final uk.co.senab.photoview.ImageViewAttacher helper;
    final ScrewActivity activity;
    final String tempPath;

    SaveClickListener(ScrewActivity activity, uk.co.senab.photoview.ImageViewAttacher helper, String tempPath) {
        this.activity = activity;
        this.helper = helper;
        this.tempPath = tempPath;
    }

    @Override
    public void onClick(View view) {
        this.helper.saveImage(100, this.tempPath, new SaveCallback(this));
    }
}
