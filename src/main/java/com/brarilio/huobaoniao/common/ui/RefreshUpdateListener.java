/*
 * Maps each frame's 0 to 1 animated value onto a header height between two pixel values, and
 * applies it at full screen width.
 */
package com.brarilio.huobaoniao.common.ui;

import android.animation.ValueAnimator;

class RefreshUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final int fromValue;
	final int toValue;
	
	final FreshListView listView;

	RefreshUpdateListener(FreshListView listView, int fromValue, int toValue) {
		this.listView = listView;
		this.fromValue = fromValue;
		this.toValue = toValue;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator anim) {
		float fraction = (Float) anim.getAnimatedValue();
		// Linear interpolation rounded to whole pixels; for example, from 300 to 213 at fraction
		// 0.5 gives round(256.5) = 257.
		int offset = Math.round(fromValue + fraction * (toValue - fromValue));
		listView.header.resize(FreshListView.screenWidth, offset);

	}

}
