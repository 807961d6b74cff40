// Stand-in for the OSS SDK's upload listener: success with the object key, progress, or failure.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public abstract class SaveCallback {
    /** The object was stored under key. */
    public abstract void onSuccess(String key);

    /** written of total bytes have been sent. */
    public abstract void onProgress(String key, int written, int total);

    /** The upload failed. */
    public abstract void onFailure(String key, OSSException error);
}
