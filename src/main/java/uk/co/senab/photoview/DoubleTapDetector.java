/*
 * Handles double and single taps for an ImageViewAttacher. A double tap cycles the base scale:
 * below mid it goes to mid, from mid up to max it goes to max, and otherwise it drops back to min.
 * Each step is animated with zoomTo around the tap point and records a matching tag scale. A
 * confirmed single tap inside the displayed image reports a photo tap as fractions of that
 * rectangle; otherwise it reports a view tap in view coordinates. With no attacher set, both
 * handlers do nothing.
 */
package uk.co.senab.photoview;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("NewApi")
public class DoubleTapDetector implements GestureDetector.OnDoubleTapListener {

	private ImageViewAttacher attacher;

	public DoubleTapDetector(ImageViewAttacher attacher) {
		setAttacher(attacher);
	}

	public void setAttacher(ImageViewAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public boolean onDoubleTap(MotionEvent ev) {

        // The double tap counts as consumed whenever an attacher is present, even if zoomTo throws
        // the ignored exception.
        boolean handled = true;
        if (attacher == null) {
            handled = false;
        } else {
            try {

                float scale = attacher.getBaseScale();
                float x = ev.getX();
                float y = ev.getY();

				// The cycle reads the stored base scale, not the live matrix scale; with mid 2 and
				// max 3, a base of 1 goes to 2, a base of 2 goes to 3, and a base of 3 goes back
				// to min.
				if (scale < attacher.getMidScale()) {
					attacher.zoomTo(attacher.getMidScale(), x, y, true);
					attacher.setBaseScale(attacher.getMidScale());
					attacher.setTagScale(1.75f);
				} else if (scale >= attacher.getMidScale() && scale < attacher.getMaxScale()) {
					attacher.zoomTo(attacher.getMaxScale(), x, y, true);
					attacher.setBaseScale(attacher.getMaxScale());
					attacher.setTagScale(3.0f);
                } else {
                    attacher.zoomTo(attacher.getMinScale(), x, y, true);
                    attacher.setBaseScale(attacher.getMinScale());
                    attacher.setTagScale(1.0f);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // Just ignore it
            }
        }

        return handled;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		boolean handled = false;
		if (attacher != null) {
			final ImageView imageView = attacher.getImageView();

			if (null != attacher.getPhotoTapListener()) {
				final RectF displayRect = attacher.getDisplayRect();

				if (null != displayRect) {
					final float x = e.getX(), y = e.getY();

					// Check to see if the user tapped on the photo
					if (displayRect.contains(x, y)) {

						// Position as a fraction of the drawn image: a tap at x 150 in a rect with
						// left 100 and width 200 gives 0.25.
						float xResult = (x - displayRect.left)
								/ displayRect.width();
						float yResult = (y - displayRect.top)
								/ displayRect.height();

						attacher.getPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
						// Returning here skips the view tap listener.
						return true;
					}
				}
			}

			// Reached when the tap missed the image rect or there is no photo tap listener or no
			// display rect.
			if (null != attacher.getViewTapListener()) {
				attacher.getViewTapListener().onViewTap(imageView, e.getX(),
						e.getY());
			}
		}

		// Stays false even when the view tap listener was called.
		return handled;
	}

}
