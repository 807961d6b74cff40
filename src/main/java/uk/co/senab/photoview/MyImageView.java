/*
 * Draws a crop frame over the image: everything outside a centered rectangle is dimmed, and the
 * rectangle is outlined in white. The frame is as wide as the view minus twice the pixel margin,
 * and its height comes from aspectRatio. Both are recomputed on every draw from the current size,
 * margin and ratio. The setters change margin, ratio or dim color but do not request a redraw
 * themselves.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class MyImageView extends ImageView {
	
	
	
	private int shelterColor = 0x88000000; // 阴影颜色 
	/**
	 * Margin in device pixels, used for drawing; converted from dp in the constructor and in
	 * setEdgeMargin.
	 */
	private int edgeMarginPixels =  15; // 边距
	/**
	 * The same margin in dp as last set, returned by getEdgeMargin.
	 */
	private int edgeMargin =  15; // 边距
    private boolean edgeCanDrag = true;
	private float aspectRatio = 4/3f; // 图片的宽高比，默认4:3
	
	private Paint shelterPaint = new Paint(); // 画笔 // 阴影画笔
	private Paint linePaint = new Paint(); // 画线的画笔 // 矩形线画笔
	private float lineOffset;
	
	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		shelterPaint.setAntiAlias(true); // 抗锯齿
		linePaint.setAntiAlias(true); // 线抗锯齿
		linePaint.setColor(Color.WHITE); // 设置白色
		// Frame lines sit outside the crop edge by the stroke width plus half a pixel, so they do
		// not cover the crop area.
		lineOffset = linePaint.getStrokeWidth() + .5f; // 线的偏移量
		shelterPaint.setColor(shelterColor); // 设置背影画笔的颜色
		
		// Converted once here, so the default 15 dp matches the screen density; at density 2 it
		// becomes 30 pixels.
		edgeMarginPixels = this.dpToPx(edgeMarginPixels);
		
	}
	
	private int dpToPx(int dp) {
		 return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	public float getAspectRatio() {
		return aspectRatio;
	}
	
	
	
	
	public int getEdgeMargin() {
		return edgeMargin;
	}

	public int getShelterColor() {
		return shelterColor;
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int h = this.getHeight(); // 当前视图的高
		int w = this.getWidth(); // 当前视图的宽 
		
		// With w 1080 and a 30 px margin, cw is 1020; at ratio 4/3, ch is 765, so for h 1920 top
		// is 577, bottom 1342, left 30 and right 1050.
		float cw = w - 2 * edgeMarginPixels; // 剪切图片宽
		float ch = cw / aspectRatio; // 剪切图片高
		
		int top = (int) ((h - ch) / 2f); // 留出上下剪切区域
		int left = (int) ((w - cw) / 2f);
		int right = (int) (w - (w - cw) / 2f);
		int bottom = (int) (h - (h - ch) / 2f);
		
		
	// 原始的canvas的是以(0, 0)为原点
		canvas.drawRect(0, 0, w, top, shelterPaint); // 上边阴影
		canvas.drawRect(0, top, left, bottom, shelterPaint); // 左边阴影
		canvas.drawRect(right, top, w, bottom, shelterPaint); // 右边阴影
		canvas.drawRect(0, bottom, w, h, shelterPaint); // 下边阴影
		
		canvas.drawLine(left - lineOffset, top - lineOffset, left - lineOffset, bottom + lineOffset, linePaint); // 左边线
		canvas.drawLine(left - lineOffset, top - lineOffset, right + lineOffset, top - lineOffset, linePaint); // 上边线
		canvas.drawLine(right + lineOffset, top - lineOffset, right + lineOffset, bottom + lineOffset, linePaint); // 右边线
		canvas.drawLine(left - lineOffset, bottom + lineOffset, right + lineOffset, bottom + lineOffset, linePaint); // 下边线
		
	}
	
	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}
	public void setEdgeCanDrag(boolean edgeCanDrag){
        this.edgeCanDrag = edgeCanDrag;
    }
	
	public void setEdgeMargin(int edgeMargin) {
		this.edgeMargin = edgeMargin;
		// edgeMargin keeps the dp value, while edgeMarginPixels is derived from it so onDraw works
		// in device pixels.
		this.edgeMarginPixels = edgeMargin;
		this.edgeMarginPixels = this.dpToPx(edgeMarginPixels); // 转为像素 
	}

	public void setShelterColor(int shelterColor) {
		this.shelterColor = shelterColor;
		shelterPaint.setColor(this.shelterColor);
	}

	
}
