/*
 * Draws a horizontal shadow gradient made of one 1-pixel vertical line per column across
 * shadowWidth. Alpha rises by 2 per column from fully transparent at the left, so with a 45-pixel
 * strip the last column has alpha 88. The alpha set in the constructor is overwritten on every
 * draw.
 */
package com.brarilio.huobaoniao.common.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ShadowView extends View {

    public ShadowView(Context ctx) {

        super(ctx);

        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(Color.BLACK);
        paint.setAlpha(0);
        paint.setStrokeWidth(1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        for (int i = 0; i < ScreenMetrics.shadowWidth; i++) {
            paint.setAlpha((int) (i * 2f));
            canvas.drawLine(i, 0, i, ScreenMetrics.screenHeight, paint);
        }
    }

    private Paint paint;
}
