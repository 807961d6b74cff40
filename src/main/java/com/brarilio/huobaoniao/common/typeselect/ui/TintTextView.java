/*
 * A text view that greys its top compound drawable while pressed. It reports a click to its
 * ViewClickListener only when the finger lifts inside the view's bounds.
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

public class TintTextView extends TextView
{

	private Drawable drawable;
	private ViewClickListener clickListener;

	public TintTextView(Context context)
	{
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_UP:
				if (drawable != null) drawable.clearColorFilter();
				if (clickListener != null)
				{
					float x = event.getX();
					float y = event.getY();
					int height = getHeight();
					int width = getWidth();
					// Inclusive bounds: with width 270 and height 200, an up at x 280 reports
					// nothing, while one at x 270 or y 0 counts.
					if (!(x < 0 || x > width || y < 0 || y > height))
						clickListener.onViewClick(this);
				}
				break;
			case MotionEvent.ACTION_DOWN:
				// Index 1 is the top drawable, where ItemGridAdapter puts the icon; it is kept so
				// UP or CANCEL can clear the tint.
				drawable = getCompoundDrawables()[1];
				if (drawable != null) drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				break;
			case MotionEvent.ACTION_CANCEL:
				if (drawable != null) drawable.clearColorFilter();
				break;
		}
		// Returns true for every action so the view keeps getting the gesture through UP.
		// TextView's own handling is bypassed, so a View.OnClickListener set on it is never
		// called.
		return true;
	}

	public void setViewClickListener(ViewClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
}
