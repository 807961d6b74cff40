package uk.co.senab.photoview;

import android.graphics.RectF;

public interface OnMatrixChangeListener {
	/**
	 * Receives the displayed bounds of the drawable after each matrix change; the rect is reused,
	 * so copy it to keep it.
	 */
	public void onMatrixChanged(RectF rect);
}
