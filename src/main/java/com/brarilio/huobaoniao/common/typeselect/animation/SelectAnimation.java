/*
 * Base Animation type for per-cell effects, built through create and copied with clone.
 * SelectPopupWindow keeps one template of each kind and clones it for every grid child.
 */
package com.brarilio.huobaoniao.common.typeselect.animation;

import android.view.animation.Animation;

public class SelectAnimation extends Animation
{
	/** type: 1 为回弹动画，3 为直线平移动画，其它返回 null */
	public static SelectAnimation create(int type, float startX, float endX, float startY, float endY)
	{
		SelectAnimation animation = null;
		switch (type)
		{
			case 1:
				animation = new BounceAnimation(startX, endX, startY, endY);
				break;
			case 3:
				animation = new PointTranslateAnimation(startX, endX, startY, endY);
				break;
		}
		return animation;
	}

	public SelectAnimation()
	{
		super();
	}

	/**
	 * Made public because Animation.clone() is protected, so SelectPopupWindow can copy a template
	 * for each child view.
	 */
	@Override
	public Animation clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
