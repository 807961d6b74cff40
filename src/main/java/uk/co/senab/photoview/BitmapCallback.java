/*
 * Receives a Bitmap; ResultHandler invokes it for messages with code 0.
 */
package uk.co.senab.photoview;

import android.graphics.Bitmap;

/**
 * 获取bitmap 的回调
 */
public interface BitmapCallback {

	public void onBitmap(Bitmap bitmap);

}
