/*
 * Rotates the attacher's image by a given angle in 5-degree frames, re-posting itself on the view
 * until the whole angle is covered. Each frame post-rotates suppMatrix about the attacher's pivot,
 * adds the same amount to rotationDegrees and calls applyTranslationIfNeeded. Setting cancelled
 * stops the rotation at the next frame.
 */
package uk.co.senab.photoview;

import android.util.Log;

class RotateRunnable implements Runnable{

    final ImageViewAttacher attacher;

    boolean cancelled;
    private final int step;
    private int degrees;
    private int currentDegrees;
    private boolean isBack;

    public RotateRunnable(ImageViewAttacher attacher, int degrees, boolean isBack) {
        this.attacher = attacher;
        this.cancelled = false;
        final int stepDegrees = 5;
        this.step = stepDegrees;
        this.degrees = degrees;
        // currentDegrees counts the rotation completed after the step now being applied, so it
        // starts at one step.
        this.currentDegrees = stepDegrees;
        this.isBack = isBack;
    }

    @Override
    public void run() {

        if (cancelled) return;

        // An angle smaller than one step is applied in a single frame, with no re-posting and no
        // scale reset.
        if (Math.abs(degrees) < step) {
            attacher.suppMatrix.postRotate(degrees, attacher.pivotX, attacher.pivotY);
            attacher.rotationDegrees += degrees;
            attacher.applyTranslationIfNeeded();//修正图片的放大缩小和旋转
            Log.e("aaa", " -----===== Math.abs(degrees) < v ====== ");
        } else if (currentDegrees >= Math.abs(degrees)) {
            if (degrees > 0) {
                attacher.suppMatrix.postRotate(degrees - currentDegrees + step, attacher.pivotX, attacher.pivotY);
                attacher.rotationDegrees += degrees - currentDegrees + step;
            } else {
                attacher.suppMatrix.postRotate(degrees + currentDegrees - step, attacher.pivotX, attacher.pivotY);
                attacher.rotationDegrees += degrees + currentDegrees - step;

            }
            attacher.applyTranslationIfNeeded();//修正图片的放大缩小和旋转
            // Unless isBack is set, the display matrix is rebuilt and the tag and base scales
            // return to the minimum; relativeScale resets in both cases.
            if (!isBack) {
                attacher.updateDisplayMatrix();
                attacher.tagScale = 1f;
                attacher.baseScale = attacher.getMinScale();
            }
            attacher.relativeScale = 1f;
            Log.e("aaa", " -- currentD == " + currentDegrees + " -----===== currentD > Math.abs(degrees) ====== " + degrees + " -- isBack == " + isBack + " -- mTagScale == " + attacher.tagScale);
        } else {
            Log.e("aaa", " ----- postOnAnimation ====== currentD == " + currentDegrees + " -- degrees == " + degrees);
            // The step takes the sign of the requested angle, so negative angles turn the other
            // way.
            float deg = degrees > 0 ? step : -step;
            attacher.rotationDegrees += deg;
            attacher.suppMatrix.postRotate(deg, attacher.pivotX, attacher.pivotY);
            attacher.applyTranslationIfNeeded();//修正图片的放大缩小和旋转
            Compat.postOnAnimation(attacher.getImageView(), this);
            currentDegrees += step;
        }
    }
}
