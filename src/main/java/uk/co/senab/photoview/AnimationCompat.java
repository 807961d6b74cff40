package uk.co.senab.photoview;

import android.view.View;

final class AnimationCompat {

	/**
	 * Runs the action on the next animation frame of the view.
	 */
	static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}

}
