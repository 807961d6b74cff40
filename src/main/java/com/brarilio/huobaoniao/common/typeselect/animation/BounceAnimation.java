/*
 * Moves a view along X linearly while its Y heads for bounceY, a point 50 below endY in value, and
 * then on toward endY. Its own BounceInterpolator squares the progress, so the motion speeds up.
 */
package com.brarilio.huobaoniao.common.typeselect.animation;

import android.view.animation.Transformation;

public class BounceAnimation extends SelectAnimation
{
	private float startX;
	private float endX;
	private float startY;
	private float endY;
	private float bounceY;
	private boolean bounced;

	public BounceAnimation(final float startX, final float endX,
						   final float startY, final float endY)
	{
		this.startX = startX;
		this.endX = endX;
		this.startY = startY;
		this.endY = endY;
		bounceY = endY - 50;
		setInterpolator(new BounceInterpolator(this));
	}

	@Override
	protected void applyTransformation(final float interpolatedTime, final Transformation transformation)
	{
		float moveX = startX;
		float moveY = startY;
		if (startX != endX) moveX = startX + (endX - startX) * interpolatedTime;
		// If startY already equals bounceY, bounced latches true and Y runs from bounceY to endY.
		// Otherwise Y runs from startY to bounceY. Example: startY 400 and endY 0 give bounceY
		// -50; input 0.5 squares to 0.25, so Y = 400 - 450*0.25 = 287.5.
		if (startY == bounceY || bounced)
		{
			bounced = true;
			startY = bounceY;
			if (startY != endY) moveY = startY + (endY - startY) * interpolatedTime;
		}
		else
		{
			moveY = startY + (bounceY - startY) * interpolatedTime;
		}
		transformation.getMatrix().setTranslate(moveX, moveY);
	}
}
