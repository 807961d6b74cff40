/*
 * Caches the screen size in pixels and two 15dp lengths converted to pixels, all in static fields
 * filled once when the class is first used. That first use needs MyApplication.appContext already
 * set. For example, at density 3.0 both the swipe edge width and the shadow strip width come to 45
 * pixels.
 */
package com.brarilio.huobaoniao.common.slide;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.brarilio.huobaoniao.MyApplication;

public class ScreenMetrics {

    public static int screenWidth;
    public static int screenHeight;
    public static int edgeSize;
    public static int shadowWidth;

    static {

        WindowManager wm = (WindowManager) MyApplication.appContext.getSystemService(MyApplication.appContext.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        edgeSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, MyApplication.appContext.getResources().getDisplayMetrics());
        shadowWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, MyApplication.appContext.getResources().getDisplayMetrics());
    }
}
