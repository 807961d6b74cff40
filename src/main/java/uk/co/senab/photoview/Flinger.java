package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Runs a fling of the image: an OverScroller moves the scroll position (minus the displayed
 * left/top), and each frame translates the matrix by the step and posts itself again.
 */
class Flinger implements Runnable {

	final ImageViewAttacher attacher;
	private final OverScroller scroller;
	private int currentX, currentY;

	Flinger(ImageViewAttacher attacher, Context context) {
		this.attacher = attacher;
		this.scroller = new OverScroller(context);
	}

	void cancel() {
		scroller.forceFinished(true);
	}

	/**
	 * The velocities are in scroll direction, so a positive one moves the image left or up.
	 */
	void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
		final RectF rect = attacher.getDisplayRect();
		if (null == rect) {
			return;
		}

		final int startX = Math.round(-rect.left);
		final int startY = Math.round(-rect.top);
		final int minX, maxX, minY, maxY;

		if (viewWidth < rect.width()) {
			minX = 0;
			maxX = Math.round(rect.width() - viewWidth);
		} else {
			minX = maxX = startX;
		}

		if (viewHeight < rect.height()) {
			minY = 0;
			maxY = Math.round(rect.height() - viewHeight);
		} else {
			minY = maxY = startY;
		}

		currentX = startX;
		currentY = startY;

		// Nothing to fling when the image fits the view both ways
		if (minX != maxX || minY != maxY) {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
			Compat.postOnAnimation(attacher.getImageView(), this);
		}
	}

	@Override
	public void run() {
		if (scroller.isFinished()) {
			return; // cancelled or done
		}

		final ImageView imageView = attacher.getImageView();
		if (null != imageView && scroller.computeScrollOffset()) {
			final int newX = scroller.getCurrX();
			final int newY = scroller.getCurrY();

			attacher.suppMatrix.postTranslate(currentX - newX, currentY - newY);
			attacher.applyTranslationIfNeeded();

			currentX = newX;
			currentY = newY;

			Compat.postOnAnimation(imageView, this);
		}
	}

}
