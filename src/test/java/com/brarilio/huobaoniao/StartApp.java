/*
 * Boots MainActivity under Robolectric against the local TestServer, prints every visible
 * non-empty text on screen and saves a picture of the whole window. Simulated time comes first:
 * the main looper runs 2.6 s of posted work. Then a real-time pause lets network answers arrive.
 * After that, the decor view is walked depth-first for texts and drawn into an ARGB_8888 bitmap.
 * NATIVE graphics mode is what makes that drawing produce real pixels rather than a blank bitmap.
 */
package com.brarilio.huobaoniao;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilio.huobaoniao.module.reader.view.MainActivity;
import com.brarilio.huobaoniao.testing.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app in its host (Robolectric) against the API server
 * stand-in, prints the texts on screen and writes target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in: " + TestServer.start().baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor advances Robolectric's clock, so main-thread work posted with delays of up to
        // 2600 ms runs now instead of never.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        long end = System.currentTimeMillis() + 3000;
        // The condition turns true only once 3000 ms of wall time have passed, so this await
        // serves as a fixed pause for replies that do not follow the simulated clock.
        TestServer.await(() -> System.currentTimeMillis() > end);

        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, which follows from the
        // w360dp-h640dp-xhdpi qualifiers; at xhdpi each dp is two pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /**
     * A view that is not VISIBLE (GONE or INVISIBLE) is skipped together with its whole subtree.
     * TextView subclasses such as buttons are printed as well. Every line gets the same two-space
     * indent whatever its depth.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
