package uk.co.senab.photoview;

import android.view.View;

public interface OnPhotoTapListener {
	/**
	 * Receives a confirmed single tap at (x, y) in view coordinates.
	 */
	public void onPhotoTap(View view, float x, float y);
}
