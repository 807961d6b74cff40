/*
 * Small static helpers used around the app: unit conversion, a network check, opening the search
 * and detail screens, cropping bitmaps to a circle or a small square, checking whether an activity
 * is running, and turning a picked image's Uri into a file path. Each method stands alone and
 * keeps no state, so any of them can be called from any screen in any order.
 */
package com.brarilio.huobaoniao.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.reader.view.BuzzActivity;
import com.brarilio.huobaoniao.module.reader.view.SearchActivity;

public class AppUtils {

    public static int dpToPx(int dp, DisplayMetrics metrics) {
        // The float result is truncated, not rounded: for example, 3 dp at density 1.5 gives 4.5
        // and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /** Whether a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static void startSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /** The largest centred circle of the bitmap, transparent outside. */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // ARGB_8888 keeps an alpha channel, so the corners outside the circle can stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // The opaque circle is drawn first; SRC_IN then keeps the bitmap's pixels only where that
        // circle lies, which gives the round cut.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source square is centred on the longer side: for example, a 200x100 bitmap gives
        // size 100, left 50 and top 0.
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * The largest centred square of the bitmap, scaled down so its pixels take at most maxKb
     * kilobytes (4 bytes each): the size limit of a share thumbnail. Null for null.
     */
    public static Bitmap cropCenterSquare(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // At 4 bytes a pixel, maxKb caps the pixel count. For example, maxKb 32 gives 32*1024/4 =
        // 8192 pixels, whose square root is 90.5, so the side is 90; a smaller source keeps its
        // own size.
        int side = Math.min(size, (int) Math.sqrt(maxKb * 1024 / 4));
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        // The filter flag smooths the bitmap as it is scaled down from size to side.
        new Canvas(output).drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, side, side), new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /** Opens the detail page of an item. */
    public static void startBuzzActivity(Context context, QuizzInfo quizzInfo) {
        Intent intent = new Intent(context, BuzzActivity.class);
        intent.putExtra("quizzInfo", quizzInfo);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Whether a task of this app has the activity at its root. */
    public static boolean isActivityRunning(Class activityClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 tasks are checked, and only each task's root activity is compared,
        // not the activities stacked above it.
        for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(100)) {
            if (task.baseActivity != null && task.baseActivity.getClassName().equals(activityClass.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The file path behind a picked image's content or file Uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already holds the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Any other Uri is looked up in the media store's DATA column. The result stays null when
        // there is no cursor or no row.
        Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
