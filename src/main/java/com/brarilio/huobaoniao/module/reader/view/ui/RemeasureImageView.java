/*
 * Image view whose height can be fixed from code: a nonzero height makes it measure as the full
 * width spec size by that height, and zero restores normal measuring.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RemeasureImageView extends ImageView {
    private int height;

    public RemeasureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (height != 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setImageHeiht(int height) {
        this.height = height;
        // Asks for a new measure so the new height applies at once.
        requestLayout();
    }
}
