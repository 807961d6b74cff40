/*
 * Closes the photo-source dialog and opens a picker limited to images in external media storage,
 * with the result going back to EditUserInfoActivity.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择: the picked image comes back under request code 2.
 */
class PickAlbumClick implements View.OnClickListener {
    final EditUserInfoActivity activity;
    final Dialog dialog;

    PickAlbumClick(EditUserInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the picker starts, so it is no longer showing when the
        // result comes back.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }
}
