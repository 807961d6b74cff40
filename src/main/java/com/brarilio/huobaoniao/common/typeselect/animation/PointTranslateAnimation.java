/*
 * Translates a view in a straight line from (startX, startY) to (endX, endY) in proportion to the
 * interpolated time. With the default linear interpolator, time 0.5 lands halfway.
 * SelectPopupWindow uses it to drop grid cells by contentHeight.
 */
package com.brarilio.huobaoniao.common.typeselect.animation;

import android.view.animation.Transformation;

public class PointTranslateAnimation extends SelectAnimation
{
	private float startX;
	private float endX;
	private float startY;
	private float endY;

	public PointTranslateAnimation(float startX, float endX, float startY, float endY)
	{
		this.startX = startX;
		this.endX = endX;
		this.startY = startY;
		this.endY = endY;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation)
	{
		float moveX = startX;
		float moveY = startY;
		// An axis whose start equals its end keeps its start value.
		if (startX != endX) moveX = startX + (endX - startX) * interpolatedTime;
		if (startY != endY) moveY = startY + (endY - startY) * interpolatedTime;
		transformation.getMatrix().setTranslate(moveX, moveY);
	}


}
