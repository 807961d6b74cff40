/*
 * A TextView with centered text whose size can be fixed from code through setSize; onMeasure then
 * uses that size instead of the normal text measurement. Every background setter routes through
 * setBackground, and resources are loaded with Context.getDrawable.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;

import com.brarilio.huobaoniao.common.AppUtils;

public class RankView extends TextView {
    private int width;
    private int height;
    private Context context;

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
    }

    /**
     * Mode 0 takes pixels, and modes 1 and 2 both convert from dp, e.g. 40dp at density 2 becomes
     * 80 px; any other mode keeps the old size. No relayout is requested, so the size applies at
     * the next measure.
     */
    public void setSize(int widthSize, int heightSize, int mode) {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        switch (mode) {
            case 0:
                width = widthSize;
                height = heightSize;
                break;
            case 1:
                width = AppUtils.dpToPx(widthSize, displaymetrics);
                height = AppUtils.dpToPx(heightSize, displaymetrics);
                break;
            case 2:
                width = AppUtils.dpToPx(widthSize, displaymetrics);
                height = AppUtils.dpToPx(heightSize, displaymetrics);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If both fields are 0, normal measuring applies. Otherwise the measured width is the
        // width field, or the width spec size when it is 0, and likewise for height.
        if (height != 0 || width != 0) {
            int measuredWidth = width != 0 ? width : MeasureSpec.getSize(widthMeasureSpec);
            int measuredHeight = this.height != 0 ? this.height : MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        super.setBackground(drawable);
    }

    @Override
    public void setBackgroundColor(int background) {
        // Wraps the color in a ColorDrawable so it goes through setBackground.
        setBackground(new ColorDrawable(background));
    }

    @Override
    @TargetApi(21)
    public void setBackgroundResource(int resid) {
        setBackground(context.getDrawable(resid));
    }
}
