/*
 * Shows an image in a dialog sized to the full screen, and tapping the image closes the dialog.
 * The screen size is read in the constructor and applied in onCreate. showHead calls show first
 * because headView is assigned only when the dialog is created.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarilio.huobaoniao.R;

public class HeadDialog extends Dialog {
    private ImageView headView;
    private int screenWidth;
    private int screenHeight;

    public HeadDialog(Context context) {
        super(context, R.style.UserDialog);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Uses headView, so it works only after the dialog has been created by a first show.
     */
    public void setHeadResource(int id) {
        headView.setImageResource(id);
    }

    public void showHead(int id, Bitmap bitmap) {
        super.show();
        // A supplied bitmap takes precedence over the resource id.
        if (bitmap != null) {
            setHeadBitmap(bitmap);
        } else {
            setHeadResource(id);
        }
    }

    public void setHeadBitmap(Bitmap bitmap) {
        headView.setImageBitmap(bitmap);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_head_dialog);
        headView = (ImageView) findViewById(R.id.iv_head);

        // The pixel sizes captured at construction make the image as large as the screen was then.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        headView.setLayoutParams(params);
        getWindow().setWindowAnimations(R.style.HeadDialogAnim);
        headView.setOnClickListener(new DialogDismissListener(this));
    }
}
