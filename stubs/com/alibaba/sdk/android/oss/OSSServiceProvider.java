// Stand-in for the OSS SDK's client factory.
package com.alibaba.sdk.android.oss;

public final class OSSServiceProvider {
    private static final OSSService CLIENT = new OSSService();

    private OSSServiceProvider() {
    }

    public static OSSService getService() {
        return CLIENT;
    }
}
