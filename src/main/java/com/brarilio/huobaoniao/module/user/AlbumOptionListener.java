package com.brarilio.huobaoniao.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the head dialog and picks an image from the album, answered under request code 2.
 */
class AlbumOptionListener implements View.OnClickListener {
	final EditUserInfoActivity activity;
	final Dialog dialog;

	AlbumOptionListener(EditUserInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 2);
	}
}
