// Stand-in for the OSS SDK's upload exception: why an upload failed.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
