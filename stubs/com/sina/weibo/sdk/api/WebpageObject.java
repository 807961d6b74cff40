// Stand-in for the Weibo SDK's web page share object: keeps url, id, title, description, default text and the thumbnail as PNG bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WebpageObject {
    /** the page url */
    public String actionUrl;
    /** the object's unique id */
    public String identify;
    /** title */
    public String title;
    /** description */
    public String description;
    /** default text */
    public String defaultText;
    /** The thumbnail set through setThumbImage(Bitmap), PNG-encoded; null when none was set. */
    public byte[] thumbData;

    /** Sets the thumbnail. */
    public void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }
}
