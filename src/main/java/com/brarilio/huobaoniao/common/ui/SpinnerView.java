/*
 * Draws the logo bitmap rotated about the view's center over a black background. startSpin runs a
 * RotationTask every 10 ms on a Timer thread, and each tick wraps the angle into 0 to 360 and
 * posts a redraw to the main looper. The measured size is whatever resize last set, so the height
 * stays 0 until resize is called.
 */
package com.brarilio.huobaoniao.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;

import com.brarilio.huobaoniao.R;

import java.util.Timer;

class SpinnerView extends View {

    private Context context;
    private Bitmap logo;
    private Paint paint;
    private Timer timer;
    float angle;

    private int baseSize = 0;
    private int width = FreshListView.screenWidth;
    private int height = 0;
    private boolean spinning = true;

    private int startX = baseSize;
    private int lastX = startX;

    public SpinnerView(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        paint = new Paint();
        paint.setAntiAlias(true);
        logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
    }

    public void startSpin() {
        timer = new Timer();
        // No initial delay and a 10 ms period, so at 8 degrees per tick the logo turns about 800
        // degrees per second.
        timer.schedule(new RotationTask(this), 0, 10);
    }

    public void setOffset(float angle) {
        // E.g. 352 plus 8 gives 360, which is stored as 0.
        this.angle = angle % 360;
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new InvalidateRunnable(this));
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        this.requestLayout();
    }

    public void setRefreshing(boolean spinning) {
        this.spinning = spinning;
    }

    public void stopSpin() {
        // Requires a prior startSpin, which is where the timer is created.
        timer.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When not refreshing, only the background is drawn, though any running timer keeps
        // ticking.
        if (spinning) {
            float left = (width - logo.getWidth()) / 2f;
            float top = (height - logo.getHeight()) / 2f;
            canvas.rotate(angle, width / 2, height / 2);
            canvas.drawBitmap(logo, left, top, paint);
            canvas.translate(startX - lastX, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }
}
