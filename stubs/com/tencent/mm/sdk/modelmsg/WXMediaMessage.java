// Stand-in for the WeChat SDK's share message: keeps the page, title, description and the thumbnail as PNG bytes for a test to read.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    /** The web page this message shares (as handed to the constructor). */
    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    /** The thumbnail set through setThumbImage, PNG-encoded; null when none was set. */
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public final void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }
}
