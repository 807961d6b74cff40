/*
 * Shows an image as a circle by passing every bitmap set through AppUtils.toCircleBitmap. When
 * circle mode is on, it also strokes a ring over the image with one shared anti-aliased paint.
 * Width and color are kept both in fields and in edgePaint, so each setter updates both.
 */
package com.brarilio.huobaoniao.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brarilio.huobaoniao.common.AppUtils;

public class CircleImageView extends ImageView {

	private int edgeWidth = 2;// 边框宽度（圆圈宽度）
	private int edgeColor = Color.WHITE;// 边框颜色
	private boolean circleMode;
	private Paint edgePaint = new Paint();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		edgePaint.setAntiAlias(true);
		edgePaint.setStrokeWidth(edgeWidth);
		edgePaint.setColor(edgeColor);
		edgePaint.setStyle(Paint.Style.STROKE);
	}

	public void setCircleMode(boolean isCircle){
		this.circleMode = isCircle;
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		if (circleMode) {
			int width = this.getWidth();
			int height = this.getHeight();

			// Takes the shorter side so the ring fits a non-square view. For example, 120x80 gives
			// a diameter of 80, and the circle is centred at (40,40) from the top-left.
			width = width > height ? height : width;
			height = width;

			// The stroke is centred on the path, so subtracting the stroke width keeps it inside
			// the square. With 80 and an edgeWidth of 2, the radius is 39 and the outer edge
			// reaches 40.
			canvas.drawCircle(width / 2f, height / 2f, (width - edgeWidth) / 2f, edgePaint);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置圈的颜色
	 */
	public void setEdgeColor(int color) {
		this.edgeColor = color;
		edgePaint.setColor(edgeColor);
	}

	public void setEdgeWidth(int width) {
		this.edgeWidth = width;
		edgePaint.setStrokeWidth(edgeWidth);
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		// Every bitmap set this way is rounded, whether circleMode is on or not.
		super.setImageBitmap(AppUtils.toCircleBitmap(bm));
	}

}
