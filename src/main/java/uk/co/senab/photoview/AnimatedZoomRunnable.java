/*
 * Animates a zoom on the attacher's image by re-posting itself on every animation frame until
 * interpolated progress reaches 1. Each frame picks a scale between startScale and targetScale and
 * turns it into a factor relative to the attacher's current scale. It post-scales suppMatrix by
 * that factor about the focal point, then calls applyTranslationIfNeeded. Mid-animation frames
 * reset the attacher's relativeScale and drag totals, and the last frame folds the final factor
 * and focal offsets into them.
 */
package uk.co.senab.photoview;

import android.util.Log;
import android.widget.ImageView;

/**
 * A Runnable which animates zooming a View over a fixed duration.
 */
class AnimatedZoomRunnable implements Runnable {
	
	final ImageViewAttacher attacher;

	private final float startScale, targetScale, focalX, focalY;
	private final long startTime;
	private float scale;

	public AnimatedZoomRunnable(final ImageViewAttacher attacher, final float startScale,
			final float targetScale, final float focalX, final float focalY) {
		this.attacher = attacher;
		this.scale = 1f;
		this.focalX = focalX;
		this.focalY = focalY;
		startTime = System.currentTimeMillis();
		this.startScale = startScale;
		this.targetScale = targetScale;
	}

	private float interpolatedProgress() {
        // Elapsed time over animDuration, capped at 1; the multiplication by 1f forces float
        // division, so 150 ms of a 300 ms duration gives 0.5 before the shared interpolator
        // reshapes it.
        float t = Math.min(1f, (System.currentTimeMillis() - startTime) * 1f / attacher.animDuration);
        return ImageViewAttacher.interpolator.getInterpolation(t);
	}

	@Override
	public void run() {
		ImageView imageView = attacher.getImageView();

		float t = interpolatedProgress(); // 时间差系数
		float newScale = startScale + (targetScale - startScale) * t; // 插值后的缩放值
		// The factor is relative to attacher.getScale(), so postScale multiplies the current scale
		// rather than replacing it; with a current scale of 2 and newScale 3 the factor is 1.5.
		float newRelativeValue = (newScale) / attacher.getScale(); // 新的相对值
		float newScaleWithBaseScale = newScale * newRelativeValue; // 新的缩放值
		Log.i("xxx", (attacher.getScale() * newRelativeValue) + " AnimatedZoomRunnable ");
		attacher.suppMatrix.postScale(newRelativeValue, newRelativeValue, focalX, focalY);
        attacher.applyTranslationIfNeeded();
		// Progress below 1 means more frames remain, so this runnable is queued again for the next
		// animation frame.
		if (t < 1f) {
            attacher.relativeScale = 1f;
            attacher.totalDx = 0;
            attacher.totalDy =  0;
            attacher.focusX = attacher.totalDx;
            attacher.focusY = attacher.totalDy;
			Compat.postOnAnimation(imageView, this);
		} else {
            // Reached only on the final frame, once t has been clamped to 1.
            attacher.relativeScale = Math.abs(attacher.relativeScale) * newRelativeValue;
            attacher.totalDx +=  focalX * (1- 2* newScaleWithBaseScale);
            attacher.totalDy +=  focalY * (1- 2* newScaleWithBaseScale);
            attacher.focusX = attacher.totalDx;
            attacher.focusY = attacher.totalDy;
        }
	}

}
