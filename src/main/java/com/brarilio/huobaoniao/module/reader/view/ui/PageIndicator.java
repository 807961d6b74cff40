/*
 * Draws a thin horizontal progress bar for a banner. The width is split into count equal steps,
 * and the step at position is drawn thicker and brighter than the rest. setPosition triggers a
 * redraw, and onMeasure forces full width with a height of lineHeight.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.brarilio.huobaoniao.common.AppUtils;

/**
 * 横向指示器
 *
 */
class PageIndicator extends View {

    final BannerView banner;

    private Paint dimPaint = new Paint();//画笔
    private Paint highlightPaint;
    private int lineHeight;
    private int padding;
    private int count;
    private int position;

    public PageIndicator(BannerView banner, Context context, int count) {
        super(context);
        this.banner = banner;

        dimPaint.setAntiAlias(true);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取屏幕参数

        //画笔宽度
        int selectedW = AppUtils.dpToPx(2, dm);
        int selectW = AppUtils.dpToPx(1, dm);
        lineHeight = AppUtils.dpToPx(2, dm);

        //设置画笔
        dimPaint.setStrokeWidth(selectW);
        // Dim segments are white at alpha 80 of 255 with a 1dp stroke. The highlight is opaque
        // white with a 2dp stroke, the same as lineHeight.
        dimPaint.setColor(Color.argb(80, 255, 255, 255));



        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        //设置画笔
        highlightPaint.setStrokeWidth(selectedW);
        highlightPaint.setColor(Color.WHITE);

        this.count = count;

        padding = AppUtils.dpToPx(0, dm);
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setCount(int count) {
        // This does not invalidate, so a new count only shows on the next draw, for example after
        // setPosition.
        this.count = count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - padding * 2;
        // This is integer division, so count must be above zero. With width 302 and count 5, step
        // is 60, and the last dim segment absorbs the 2px remainder.
        int step = w / count;
        int y = getHeight() / 2;

        // Three segments are drawn: dim up to the current step, highlighted across one step, then
        // dim to the right edge. With step 60 and position 2, that gives 0–120, 120–180 and
        // 180–width.
        canvas.drawLine(padding, y, position * step + padding, y, dimPaint);
        canvas.drawLine(position * step + padding, y, (position + 1) * step + padding, y, highlightPaint);
        canvas.drawLine((position + 1) * step + padding, y, getWidth() - padding, y, dimPaint);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获得Layout参数
        ViewGroup.LayoutParams lp = getLayoutParams();
        //宽度父布局
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //高度动态获取
        lp.height = lineHeight;
        // The specs passed in were already derived from the old layout params, so the forced size
        // takes effect on the parent's next measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
