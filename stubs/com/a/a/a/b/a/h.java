// Stand-in for the OSS SDK's upload listener: success with the object key, progress, or failure.
package com.a.a.a.b.a;

import com.a.a.a.b.b.e;

public abstract class h {
    /** The object was stored under key. */
    public abstract void a(String key);

    /** written of total bytes have been sent. */
    public abstract void a(String key, int written, int total);

    /** The upload failed. */
    public abstract void a(String key, e error);
}
