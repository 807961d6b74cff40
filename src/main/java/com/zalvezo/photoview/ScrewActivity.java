/*
 * Screen that shows an image for adjustment and returns the saved result. onCreate reads the
 * intent extras and configures MyImageView from them. It then wires the back and confirm controls
 * and measures the screen. Finally it decodes the image, downsampled so it is not much larger than
 * the screen.
 */
package com.zalvezo.photoview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;

import com.brarilio.huobaoniao.R;

import uk.co.senab.photoview.MyImageView;

public class ScrewActivity extends Activity {
    private MyImageView imageView;
    private String imagePath;
    private int screenHeight;
    private int screenWidth;

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if(height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;

            // Doubles the sample size while both half dimensions divided by it still exceed the
            // target. Example: an 8000x6000 image on a 1080x1920 screen gives halves of 4000 and
            // 3000. At 1 both exceed their targets, so the size becomes 2. At 2, 1500 is not above
            // 1920, so 2 is returned.
            for(int halfWidth = width / 2; halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth; sampleSize *= 2) {
                ;
            }
        }

        return sampleSize;
    }

    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, this.screenWidth, this.screenHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_screw);
        this.imageView = (MyImageView)this.findViewById(ResourceIds.my_iv);
        this.imagePath = this.getIntent().getStringExtra("img_path");
        String tempPath = this.getIntent().getStringExtra("temp_path");
        int edgeMargin = this.getIntent().getIntExtra("edage_margin", 0);
        float ratio = this.getIntent().getFloatExtra("ratio", 0.0F);
        int color = this.getIntent().getIntExtra("color", 0);
        // Zero stands for a missing extra, so the view keeps its own default.
        if(edgeMargin != 0) {
            this.imageView.setEdgeMargin(edgeMargin);
        }

        if(ratio != 0.0F) {
            this.imageView.setAspectRatio(ratio);
        }

        if(color != 0) {
            this.imageView.setShelterColor(color);
        }

        uk.co.senab.photoview.ImageViewAttacher attacher = new uk.co.senab.photoview.ImageViewAttacher(this.imageView);
        this.findViewById(ResourceIds.btn_back).setOnClickListener(new FinishClickListener(this));
        this.findViewById(ResourceIds.tv_ok).setOnClickListener(new SaveClickListener(this, attacher, tempPath));
        // The screen size has to be stored before decodeSampledBitmap runs, because it is the
        // target size.
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.screenWidth = size.x;
        this.screenHeight = size.y;
        this.imageView.setImageBitmap(this.decodeSampledBitmap(this.imagePath));
    }
}
