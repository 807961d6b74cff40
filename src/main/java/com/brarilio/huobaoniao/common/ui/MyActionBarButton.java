/*
 * An image view that can also draw centred text and a filled circle whose radius is
 * animationProgress, painted over the image and text. ActionButtonTouchListener and the animator
 * update listeners receive this view and drive the circle through setAnimationPregress and the
 * package-visible fields. Both constructors run initPaints; the attribute constructor then
 * replaces the outer radius and color with values from XML.
 */
package com.brarilio.huobaoniao.common.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;

public class MyActionBarButton extends ImageView {

	private final int animationDuration = 1500; // 动画的时间间隔

	private final int fadeDuration = 1500;

	private final int defaultOuterRadius = 40; // 默认的外层圆半径

	private final int defaultInnerRadius = 15; // 默认的内层圆半径

	private final int defaultEdgeColor = 0xaffafafa; // 默认的圆的颜色

	private final int defaultAlpha = 125;

	private int animationProgress; // 动画进度

	/** 控件的宽、高 */
	int viewWidth, viewHeight;

	private ObjectAnimator animator;

	int outerRadius; // 定义的默认的外层圆半径

	int innerRadius; // 定义的默认的内层圆半径

	private int defaultColor; // 定义的默认颜色

	private TextPaint textPaint;

	private int centerY;

	private int centerX;

	private DisplayMetrics displayMetrics;

	Paint circlePaint;

	boolean isExpanded; // 是否已经展开

	private String text = null;

	public MyActionBarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		isExpanded = true;
		initAttributes(context, attrs);
	}

	public MyActionBarButton(Context context) {
		super(context);
		isExpanded = true;
		initPaints(context);
	}

	/**
	 * 此方法将依照一定时间内改变圆的颜色，透明度等属性。
	 */
	final void animateIn() {
		// ActionButtonFadeListener consumes the animated value, which runs from 0 to 1 with
		// deceleration.
		animator = ObjectAnimator.ofFloat(this, "zhangsan", 0f, 1f);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ActionButtonFadeListener(this));
		animator.setDuration(fadeDuration);
		animator.start();
	}

	/**
	 * 初始化画笔
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initPaints(Context context) {
		// defaultColor starts as defaultEdgeColor and can later be replaced from attributes or by
		// setCircleColor.
		defaultColor = defaultEdgeColor;

		// In the code-only constructor this stays the raw value 40, not converted from dp, while
		// the attribute path converts 40 dp to pixels. MyActionBar sets it explicitly either way.
		outerRadius = defaultOuterRadius;

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setColor(defaultEdgeColor);

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_normal));

		displayMetrics = context.getResources().getDisplayMetrics();
		// For example, 15 dp at density 2.0 gives 30 px.
		innerRadius = AppUtils.dpToPx(defaultInnerRadius, displayMetrics);
		this.setScaleType(ScaleType.CENTER_INSIDE);

		this.setOnTouchListener(new ActionButtonTouchListener(this));
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		initPaints(context);
		// initPaints must run first so that displayMetrics is ready for dpToPx.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyActionButton);
		// The outer radius defaults to 40 dp in pixels.
		// The TypedArray must not be touched after recycle.
		outerRadius = typedArray.getInt(R.styleable.MyActionButton_outerRadius, AppUtils.dpToPx(defaultOuterRadius, displayMetrics));
		// This only updates defaultColor; circlePaint keeps defaultEdgeColor until setCircleColor
		// is called.
		defaultColor = typedArray.getInt(R.styleable.MyActionButton_edgeColor, defaultEdgeColor);
		typedArray.recycle();
	}

	/**
	 * 使用执行动画的方式淡出显示
	 */
	final void animateOut() {
		animator = ObjectAnimator.ofFloat(this, "lisi", 1f, 0f);
		animator.setInterpolator(new DecelerateInterpolator());

		animator.addUpdateListener(new ActionButtonProgressListener(this));

		animator.setDuration(animationDuration);
		animator.start();
		// isExpanded turns false as soon as the animation starts, not when it ends.
		isExpanded = false;
	}

	/** 设置动画进度，即所画圆的半径 */
	final void setAnimationPregress(int progress) {
		// The value is used directly as the circle radius in pixels, and invalidate redraws the
		// view with it.
		this.animationProgress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (text != null) {
			float textWidth = textPaint.measureText(text);
			int xPos = (int) ((centerX) - textWidth / 2);
			// ascent is negative, so subtracting half of descent+ascent moves the baseline down.
			// For example, ascent -30 and descent 8 place the baseline at centerY + 11.
			int yPos = (int) ((centerY) - ((textPaint.descent() + textPaint.ascent()) / 2));
			canvas.drawText(text, xPos, yPos, textPaint);
		}
		// The circle is drawn last, so it sits over the image and the text; a radius of 0 shows
		// nothing.
		canvas.drawCircle(centerX, centerY, animationProgress, circlePaint);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The centre is cached here so onDraw needs no size lookups.
		centerX = w / 2;
		centerY = h / 2;
		viewHeight = h;
		viewWidth = w;
	}

	public void setCircleColor(int color) {
		this.circlePaint.setColor(color);
		this.defaultColor = color;
	}

	public void setInnerRadius(int radius) {
		innerRadius = radius;
	}

	public void setOuterCircleRadius(int radius) {
		this.outerRadius = radius;
	}

	public void setText(String text) {
		// No invalidate is called, so new text appears on the next redraw.
		this.text = text;
	}

}
