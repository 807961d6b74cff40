/*
 * Crops the content area out of the image view's drawing cache, scales it to 512 by 512, encodes
 * it as PNG and writes it to a file. It then sends the file path, or null on failure, to the UI
 * handler with code 1. Without a given path, the file goes into a demouser/temp folder under the
 * external storage path and is named by the current time in milliseconds. The drawing cache is
 * expected to be enabled before this runs, and it is disabled and destroyed afterwards.
 */
package uk.co.senab.photoview;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveBitmapRunnable implements Runnable {

    final ImageViewAttacher attacher;
    final String path;

    SaveBitmapRunnable(ImageViewAttacher attacher, String path) {
        this.attacher = attacher;
        this.path = path;
    }

    @Override
	public void run() {

        // The crop is centered: the x offset is half the gap between view width and content width,
        // so a 1080 view with 1020 content starts at 30; the region must fit inside the cache
        // bitmap or createBitmap throws.
        Bitmap thumb = Bitmap.createBitmap(
                attacher.imageView.getDrawingCache(),
                (attacher.getViewWidth(attacher.imageView) - attacher.getContentWidth()) / 2,
                (attacher.getViewHeight(attacher.imageView) - attacher.getContentHeight()) / 2,
                attacher.getContentWidth(),
                attacher.getContentHeight());
        // The output is always 512 by 512 whatever the crop's aspect ratio, and filtering is off.
        thumb = Bitmap.createScaledBitmap(thumb, 512, 512, false);
        final ByteArrayOutputStream streamOut = new ByteArrayOutputStream();
        // The encoded bytes are kept in memory, which lets the bitmap be recycled before any file
        // work starts.
        thumb.compress(Bitmap.CompressFormat.PNG, attacher.quality, streamOut);

        thumb.recycle();
        //get file path
        String pa = path;
        // With no external storage path, nothing is written and the path reported is the one
        // given.
        if (ImageViewAttacher.getExternalStoragePath() != null) {
            if (path == null) {
                String fileName = String.valueOf(System
                        .currentTimeMillis());
                File fold = new File(ImageViewAttacher
                        .getExternalStoragePath()
                        + File.separator
                        + "demouser/temp");
                if (!fold.exists()) {
                    fold.mkdirs();
                }
                pa = ImageViewAttacher
                        .getExternalStoragePath()
                        + File.separator
                        + "demouser/temp"
                        + File.separator + fileName;
            } else {
                String fileName = String.valueOf(System
                        .currentTimeMillis());
                // A given path serves as a prefix with the millisecond timestamp appended
                // directly, so a path ending in a separator names the file by the timestamp inside
                // that folder.
                pa += fileName;
                // The folder is the given path up to its last separator; a path without a
                // separator makes lastIndexOf return -1, and substring then throws.
                String folderPath = path.substring(0, path.lastIndexOf(File.separator));
                Log.d("xxx", " ------- get file path === " + folderPath);
                File fold = new File(folderPath);
                if (!fold.exists()) {
                    fold.mkdirs();
                }
            }
            File df = new File(pa);
            try {
                df.createNewFile();
                FileOutputStream fos = new FileOutputStream(df);
                try {
                    fos.write(streamOut.toByteArray());
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                // If creating or writing the file fails, the reported path becomes null.
                pa = null;
                Log.d("xxx", " ------- IOException === " + e);
                e.printStackTrace();
            }
        }

        // The cache is released whether or not the file was written.
        attacher.imageView.setDrawingCacheEnabled(false);
        attacher.imageView.destroyDrawingCache();
        Message message = new Message();
        // Code 1 is the save-result code that ResultHandler forwards to saveCallback.
        message.what = 1;
        message.obj = pa;
        ImageViewAttacher.uiHandler.sendMessage(message);
    }

}
