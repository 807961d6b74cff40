/*
 * Checks that the crop screen, given a plain 300 by 200 PNG and a 1:1 ratio, writes a square crop
 * under temp_path and returns its path. The picture is written under the app's cache directory and
 * the intent carries img_path, ratio and temp_path. After tv_ok is clicked, the test alternates 10
 * ms sleeps with main-looper idles, for at most 500 rounds, until the screen finishes; the result
 * must be RESULT_OK with an img_path pointing to a file that decodes square.
 */
package com.zalvezo.photoview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScrewActivityTest {

    @Test
    public void saveReturnsTheSquareCropUnderImgPath() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screw");
        dir.mkdirs();
        File picked = new File(dir, "picked.png");
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // The picture is wider than tall, so a square result shows the ratio was applied.
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As EditUserInfoActivity starts it: a 1:1 crop; the file is temp_path followed by a timestamp.
        String tempPath = new File(dir, "images").getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScrewActivity.class)
                .putExtra("img_path", picked.getPath())
                .putExtra("ratio", 1f)
                .putExtra("temp_path", tempPath);
        // The crop is written only while external storage is mounted, as on a device.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ScrewActivity screen = Robolectric.buildActivity(ScrewActivity.class, intent).setup().get();

        screen.findViewById(ResourceIds.tv_ok).performClick();
        // Sleeping between idles lets work on other threads progress, while idling delivers what
        // it posts back to the main thread.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String saved = shadowOf(screen).getResultIntent().getStringExtra("img_path");
        assertNotNull(saved);
        // The returned path must begin with temp_path and point to an existing file.
        assertTrue(saved.startsWith(tempPath));
        assertTrue(new File(saved).isFile());
        Bitmap crop = BitmapFactory.decodeFile(saved);
        assertNotNull(crop);
        assertEquals(crop.getWidth(), crop.getHeight());
    }
}
