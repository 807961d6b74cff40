/*
 * Eases animation progress by squaring it, so 0.5 becomes 0.25 and motion starts slow, then speeds
 * up.
 */
package com.brarilio.huobaoniao.common.typeselect.animation;

import android.view.animation.Interpolator;

class BounceInterpolator implements Interpolator
{
	final BounceAnimation animation;

	BounceInterpolator(final BounceAnimation animation)
	{
		this.animation = animation;
	}

	@Override
	public float getInterpolation(float input)
	{
		return ((input) * (input));
	}
}
