/*
 * Uploads a real PNG from the resources through ImageUploader to the TestServer's OSS endpoint.
 * Each callback is recorded as text and must run on the main looper. The test waits until the
 * newest entry is no longer a progress report. It then checks that the entry before it reports the
 * full file length. It also checks that the key ends in .png and that the server returns the same
 * bytes at oss/hbnimg/ plus ImageUploader.uploadDir plus the key.
 */
package com.brarilio.huobaoniao.common;

import static org.junit.Assert.*;

import android.os.Looper;

import com.brarilio.huobaoniao.MyApplication;
import com.brarilio.huobaoniao.testing.TestServer;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// ImageUploader starts UserSession, whose statics keep this test's preferences: the graphics mode
// puts it in ShareManagerTest's sandbox, away from EntityTest's session test.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUploaderTest {

    @Test
    public void uploadStoresTheFileAndReportsOnTheMainThread() throws Exception {
        String root = TestServer.start().rootUrl();
        // The path is relative to the module directory the tests run in.
        File png = new File("src/main/res/drawable/logo_qq.png");
        final List<String> heard = new ArrayList<>();
        ImageUploader.getInstance(MyApplication.appContext).uploadImage(png.getPath(), new UploadListener() {
            @Override
            public void onSuccess(String ossKey) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                heard.add("success " + ossKey);
            }

            @Override
            public void onProgress(int progress, int total) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                heard.add("progress " + progress + "/" + total);
            }

            @Override
            public void onError(String ossKey, com.alibaba.sdk.android.oss.model.OSSException err) {
                // An error is recorded too, so the wait below ends instead of hanging, and the
                // checks that follow then fail on it.
                heard.add("error " + err);
            }
        });
        // Progress reports can come several times; the wait ends only once a success or error
        // entry has arrived last.
        TestServer.await(() -> !heard.isEmpty() && !heard.get(heard.size() - 1).startsWith("progress"));

        byte[] bytes = Files.readAllBytes(png.toPath());
        // size() - 2 relies on success being last and the final progress directly before it. For a
        // file of 5000 bytes that entry must read "progress 5000/5000".
        assertEquals("progress " + bytes.length + "/" + bytes.length, heard.get(heard.size() - 2));
        String key = heard.get(heard.size() - 1).substring("success ".length());
        assertTrue(key.endsWith(".png"));
        URL served = new URL(root + "oss/hbnimg/" + ImageUploader.uploadDir + key);
        // The stored file is fetched back over HTTP and must match the original byte for byte.
        assertArrayEquals(bytes, served.openStream().readAllBytes());
    }
}
