package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands a long press on the image to the attacher's long click listener, if one is set.
 */
class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ImageViewAttacher attacher;

	ViewGestureListener(ImageViewAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (null != attacher.longClickListener) {
			attacher.longClickListener.onLongClick(attacher.getImageView());
		}
	}

}
