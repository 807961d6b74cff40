/*
 * An image view that darkens its drawable with a gray multiply filter while pressed, and clears
 * the filter on release or cancel. A release inside its bounds becomes a click. When a list parent
 * has been set, the click is reported as an item click at the stored position; otherwise the view
 * performs its own click. A nonzero preset height replaces the measured height, while the width
 * still comes from the spec.
 */
package com.brarilio.huobaoniao.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.etsy.android.grid.StaggeredGridView;

public class FilterImageView extends ImageView {

	private AbsListView viewParent;

	private int position;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		int height = this.getHeight();
		int width = this.getWidth();
		Drawable drawable = this.getDrawable();
		// With no drawable set, nothing is acted on, but the event is still consumed below.
		if (drawable != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {

				drawable.clearColorFilter();
				// only a release inside the view counts as a click
				if (x > width || x < 0 || y > height || y < 0) {
					// the press position are out of the view boundary
				} else {
					// fire the click event
					if (viewParent != null) {
						// The view's own id is passed as the item id argument.
						viewParent.performItemClick(viewParent, position, this.getId());
					} else {
						performClick();
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				drawable.clearColorFilter();
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

			}
		}

		// Always returns true, so this view keeps receiving the MOVE and UP events of the gesture.
		return true;
	}

	public void setViewParent(StaggeredGridView parent) {
		this.viewParent = parent;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public FilterImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilterImageView(Context context) {
		super(context);
	}

	/** 预设的高度 */
	private int imageHeight = 0;

	/**
	 * requestLayout makes onMeasure run again with the new height; zero restores normal measuring.
	 */
	public void setImageHeiht(int height) {
		this.imageHeight = height;
		this.requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (imageHeight != 0) {
			// For example, a spec width of 300 and an imageHeight of 450 give 300x450, whatever
			// the drawable's own size.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), imageHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
