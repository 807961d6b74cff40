/*
 * Responds to the camera option in the head-picture dialog. It closes the dialog and asks a camera
 * app to save its photo straight to a fixed file in the image cache directory.
 */
package com.brarilio.huobaoniao.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.brarilio.huobaoniao.config.AppConfig;

import java.io.File;

/**
 * Closes the head dialog and takes a photo into imageDir + "/headtemp", answered under request
 * code 3.
 */
class CameraOptionListener implements View.OnClickListener {
	final EditUserInfoActivity activity;
	final Dialog dialog;

	CameraOptionListener(EditUserInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The same fixed name is used each time, so every new photo overwrites the last.
		File file = new File(AppConfig.imageDir + "/headtemp");
		// The cache directory may not exist yet; it must be there before the camera app writes
		// into it.
		file.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// The photo comes back under request code 3, which is separate from the album's code 2.
		activity.startActivityForResult(intent, 3);
	}
}
