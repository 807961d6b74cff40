// Stand-in for the OSS SDK's object to upload: bucket, key, local file and content type; the upload starts when the listener is set.
package com.a.a.a.b.c;

import com.a.a.a.b.b_2;

public class i {
    private final b_2 client;
    private final h bucket;
    private final String key;
    private String localPath;
    private String contentType;

    public i(b_2 client, h bucket, String key) {
        this.client = client;
        this.bucket = bucket;
        this.key = key;
    }

    /** The local file to upload and its content type. */
    public void a(String localPath, String contentType) {
        this.localPath = localPath;
        this.contentType = contentType;
    }

    /** Starts the upload in the background; the listener hears progress, then success or failure. */
    public void a(com.a.a.a.b.a.h listener) {
        client.upload(bucket.name, key, localPath, contentType, listener);
    }
}
