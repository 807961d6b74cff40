package uk.co.senab.photoview;

import android.view.View;

public interface OnScaleChangeListener {
	/**
	 * Receives a confirmed single tap on the photo, as fractions (0 to 1) of its displayed width
	 * and height.
	 */
	public void onScaleChange(View view, float x, float y);
}
