/*
 * Routes messages to ImageViewAttacher's static callbacks: code 0 passes a Bitmap to
 * bitmapCallback, code 1 passes a String to saveCallback. Messages with other codes, or with no
 * callback set, are dropped.
 */
package uk.co.senab.photoview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler{

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			if (null != ImageViewAttacher.bitmapCallback) {
				ImageViewAttacher.bitmapCallback.onBitmap((Bitmap)msg.obj);
			}
		} else if (msg.what == 1) {
			if (null != ImageViewAttacher.saveCallback) {
				ImageViewAttacher.saveCallback.onResult((String)msg.obj);
			}
		}
	}

}
