// Stand-in for the Weibo SDK's web page share object: keeps url, id, title, description, default text and the thumbnail as PNG bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WebpageObject {
    /** the page url */
    public String a;
    /** the object's unique id */
    public String c;
    /** title */
    public String d;
    /** description */
    public String e;
    /** default text */
    public String g;
    /** The thumbnail set through a(Bitmap), PNG-encoded; null when none was set. */
    public byte[] thumbData;

    /** Sets the thumbnail. */
    public void a(Bitmap bitmap) {
        if (bitmap == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }
}
