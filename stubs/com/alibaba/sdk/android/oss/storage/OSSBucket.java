// Stand-in for the OSS SDK's bucket: its name.
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {
    public final String name;

    public OSSBucket(String name) {
        this.name = name;
    }
}
