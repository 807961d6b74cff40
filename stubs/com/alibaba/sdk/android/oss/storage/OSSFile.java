// Stand-in for the OSS SDK's object to upload: bucket, key, local file and content type; the upload starts when the listener is set.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;

public class OSSFile {
    private final OSSService client;
    private final OSSBucket bucket;
    private final String key;
    private String localPath;
    private String contentType;

    public OSSFile(OSSService client, OSSBucket bucket, String key) {
        this.client = client;
        this.bucket = bucket;
        this.key = key;
    }

    /** The local file to upload and its content type. */
    public void setUploadFilePath(String localPath, String contentType) {
        this.localPath = localPath;
        this.contentType = contentType;
    }

    /** Starts the upload in the background; the listener hears progress, then success or failure. */
    public void uploadInBackground(SaveCallback listener) {
        client.upload(bucket.name, key, localPath, contentType, listener);
    }
}
