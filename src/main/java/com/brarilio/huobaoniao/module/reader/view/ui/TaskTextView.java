/*
 * A TextView that can draw a red dot near its right edge, or a larger dot with text inside, as a
 * marker for an undone task. onToggle shows or hides the dot, setDotPostion picks a spot at the
 * top or at the vertical center, and the setters change the colors and the text. onMeasure widens
 * the view so the dot has room beside the text.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.common.toggle.ToggleListener;

public class TaskTextView extends TextView implements ToggleListener {
    private boolean dotVisible;
    private Paint dotPaint;
    private TextPaint textPaint;
    private int dotPosition;
    private int textOffset;
    private int dotRadius;
    private int dotBgColor;
    private int dotTextColor;
    private String dotText;

    public TaskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The string "null" marks that there is no text: onDraw then draws only the small dot.
        dotText = "null";
        dotBgColor = Color.RED;
        dotTextColor = Color.WHITE;
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        dotRadius = AppUtils.dpToPx(3, displaymetrics);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotBgColor);
        dotPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(dotTextColor);
        textPaint.setTextSize(AppUtils.dpToPx(5, displaymetrics));
        textOffset = AppUtils.dpToPx(2, displaymetrics);
    }

    /**
     * x sits two radii in from the right edge; position 1 centers y, and any other value puts it
     * two radii below the top. With a 6 px radius on a 200 by 40 view this gives (188, 20) or
     * (188, 12).
     */
    private int[] computeDotCenter() {
        int[] center = new int[2];
        switch (dotPosition) {
            case 1:
                center[0] = getWidth() - dotRadius * 2;
                center[1] = getHeight() / 2;
                break;
            default:
                center[0] = getWidth() - dotRadius * 2;
                center[1] = dotRadius * 2;
                break;
        }
        return center;
    }

    @Override
    public void onToggle(boolean isToggled) {
        dotVisible = isToggled;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotVisible) {
            int[] center = computeDotCenter();
            int x = center[0];
            int y = center[1];
            if (dotText.equals("null")) {
                canvas.drawCircle(x, y, dotRadius, dotPaint);
            } else {
                // With text the circle has twice the radius. The text moves left by half its
                // width, and its baseline moves down by half of ascent plus descent (ascent is
                // negative), which centers it on the dot.
                canvas.drawCircle(x, y, dotRadius * 2, dotPaint);
                x = (int) (x - textPaint.measureText(dotText) / 2.0F);
                y = (int) (y - (textPaint.descent() + textPaint.ascent()) / 2.0F);
                canvas.drawText(dotText, x, y, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds three radii plus textOffset: at density 2 a 6 px radius and a 4 px offset add 22
        // px.
        setMeasuredDimension(getMeasuredWidth() + dotRadius * 3 + textOffset, getMeasuredHeight());
    }

    public void setDotBgColor(int color) {
        dotBgColor = color;
        dotPaint.setColor(color);
    }

    public void setDotPostion(int position) {
        dotPosition = position;
    }

    public void setDotText(String text) {
        dotText = text;
        requestLayout();
    }

    public void setDotTextColor(int color) {
        dotTextColor = color;
        textPaint.setColor(color);
    }
}
