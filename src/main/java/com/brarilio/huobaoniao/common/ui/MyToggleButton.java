/*
 * A drawn on/off switch with a rounded track, a border whose alpha shows how far it is toward
 * "on", and a circular thumb at one end. A tap toggles it through onClick. A horizontal drag moves
 * the thumb by offset and fades the border; on release the thumb snaps back or, past half the
 * travel, the state flips. A tap or a completed drag notifies the change listener, but setState
 * does not. The setters and the UP branches keep borderAlpha matched to checked.
 */
package com.brarilio.huobaoniao.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class MyToggleButton extends View implements View.OnClickListener {

	private Paint paint;

	/** 画圆使用到的矩形范围 */
	private RectF trackRect;

	/** 最大的移动位置 */
	private int maxTravel;

	private boolean isTouchMoved = false;

	/** 圆形滑块的颜色，默认为白色 */
	private int thumbColor = Color.WHITE;

	/** 开关打开的时候圆角矩形的颜色，默认为绿色 */
	private int borderColor = 0x08A665;

	/** 背景圆角矩形的颜色，默认为浅灰色 */
	private int trackColor = 0xFFEFEFEF;

	/** 边框的透明度 ，最大为 255 ，最小为0*/
	private int borderAlpha = 255;

	/** 是否被选中 */
	private boolean checked = true;

	/** 按下时和移动时的横坐标 */
	private float downX = 0, moveX = 0;
	
	private int offset = 0;
	
	private boolean isDragging = false;

	private OnToggleChangedListener changeListener = null;

	public MyToggleButton(Context context) {
		// Delegates so that the touch listener is installed.
		this(context, null);
	}

	public MyToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(thumbColor);
		trackRect = new RectF();

		this.setOnTouchListener(new ToggleButtonTouchListener(this));
	}

	/**
	 * This constructor installs a click listener instead of the touch listener.
	 */
	public MyToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackRect = new RectF();
		this.setOnClickListener(this);
	}

	public void setColors(int borderColor, int trackColor, int thumbColor) {
		// -1 keeps the current thumb color, and Color.WHITE has that same int value. The other two
		// colors are always replaced, and they appear only on the next draw.
		if (thumbColor != -1) {
			this.thumbColor = thumbColor;
		}

		this.borderColor = borderColor;

		this.trackColor = trackColor;

	}

	public boolean getState() {
		return this.checked;
	}

	@Override
	public void onClick(View v) {
		Log.d("test", "------onClick------");
		// setState also sets the border alpha and redraws, then the listener is told the new
		// state.
		if (getState()) {
			setState(false);
			if (changeListener != null) {
				changeListener.onToggleChanged(this, false);
			}
		} else {
			setState(true);
			if (changeListener != null) {
				changeListener.onToggleChanged(this, true);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int height = this.getHeight();
		int width = this.getWidth();

		// 最外层的圆角矩形。其实就是空心的圆角矩形，填充背景色，然后边框开始慢慢显示就好了。
		trackRect.left = 0;
		trackRect.top = 0;
		trackRect.right = width;
		trackRect.bottom = height;

		// 最大的移动位置
		maxTravel = width - height;

		// 画出背景
		paint.setColor(trackColor);
		canvas.drawRoundRect(trackRect, height / 2, height / 2, paint);

		// 画出边框
		paint.setColor(borderColor);
		// Alpha is set after the color because setColor also resets the paint's alpha.
		paint.setAlpha(borderAlpha);
		canvas.drawRoundRect(trackRect, height / 2, height / 2, paint);

		// the toggle on

		if (offset < 0 || (offset == 0 && checked)) {
			paint.setColor(thumbColor);
			canvas.drawCircle(width - height / 2 + offset, height / 2, height / 2 - 2, paint);
		} else if (offset > 0 || (offset == 0 && !checked)) {
			paint.setColor(thumbColor);
			canvas.drawCircle(height / 2 + offset, height / 2, height / 2 - 2, paint);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean flag = true;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			isDragging = false;
		// DOWN deliberately falls through: it records downX and starts a new gesture, then redraws
		// and passes the event to View.onTouchEvent.
		default:
			invalidate();
			flag = super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_UP:
			// Under 5 px of movement, with no drag toward the current side, counts as a tap and
			// toggles through onClick, which also notifies the listener.
			if (Math.abs(offset) < 5 && !isDragging) {
				onClick(this);
			}
			// A release within half the travel snaps back and restores alpha for the unchanged
			// state. For example, with maxTravel 60, an offset of 25 snaps back and 35 flips.
			if (Math.abs(offset) > 0 && Math.abs(offset) <= maxTravel / 2) {
				offset = 0;
				if(this.checked){
					this.borderAlpha = 255;
				}else{
					this.borderAlpha = 0;
				}
				
				invalidate();
			} else if (Math.abs(offset) > maxTravel / 2 && Math.abs(offset) <= maxTravel) {
				// Drawing happens after this handler returns, so resetting offset to 0 below makes
				// the next frame draw the thumb at the end for the new state.
				offset = offset > 0 ? maxTravel : -maxTravel;
				checked = !checked;
				if (changeListener != null) {
					changeListener.onToggleChanged(this, checked);
				}
				if (this.checked) {
					this.borderAlpha = 255;
				} else {
					this.borderAlpha = 0;
				}
				invalidate();

				offset = 0;

			} else if(offset == 0 && isDragging){
				offset = 0;
				isDragging = false;
				if (this.checked) {
					this.borderAlpha = 255;
				} else {
					this.borderAlpha = 0;
				}
			}else {
				// A tap with offset 0 lands here after onClick above, and the UP is also passed to
				// View.onTouchEvent.
				flag = super.onTouchEvent(event);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			moveX = event.getX();

			// Measured from the DOWN position, not from the previous MOVE.
			offset = (int) (moveX - downX);

			// Dragging right while on, or left while off, would push past the end, so the drag is
			// flagged and the thumb stays put.
			if(checked && offset >0 || !checked && offset <0){
				isDragging = true;
				offset = 0;
			}
			
			// For example, with maxTravel 60 a finger 80 px to the right is clamped to 60 with a
			// full border.
			if (Math.abs(offset) > maxTravel) {
				if (offset > 0) {
					offset = maxTravel;
					this.borderAlpha = 255;
				} else {
					this.borderAlpha = 0;
					offset = -maxTravel;
				}
			} else {
				// For example, an offset of 30 out of 60 gives 0.5, so alpha is 127 when dragging
				// right and 128 when dragging left.
				float fraction = ((float) Math.abs(offset) / (float) maxTravel);

				if (offset > 0) { // toggle should open

					borderAlpha = (int) (fraction * 255f);
				} else if (offset < 0) {
					borderAlpha = 255 - (int) (fraction * 255f);
				}else{
					borderAlpha = checked ? 255 :0;
				}
			}
			invalidate();
			break;

		}

		return flag;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	public void setOnChangeListener(OnToggleChangedListener listener) {
		this.changeListener = listener;
	}

	/**
	 * Changes the state without notifying the listener.
	 */
	public void setState(boolean checked) {
		this.checked = checked;
		
		if (this.checked) {
			this.borderAlpha = 255;
		} else {
			this.borderAlpha = 0;
		}
		
		invalidate();
	}

}
