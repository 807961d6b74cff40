package com.zalvezo.photoview;

import android.app.Activity;
import android.content.Intent;

import uk.co.senab.photoview.StringCallback;

class SaveCallback implements StringCallback {
    final SaveClickListener parent;

    SaveCallback(SaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String path) {
        Intent result = new Intent();
        result.putExtra("img_path", path);
        // The saved path is returned under the same "img_path" key the activity was started with.
        this.parent.activity.setResult(Activity.RESULT_OK, result);
        this.parent.activity.overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
        this.parent.activity.finish();
    }
}
