/*
 * Receives the outcome of an upload for an OSS object key: success, progress counts, or an OSS
 * error.
 */
package com.brarilio.huobaoniao.common;

public interface UploadListener {

    public void onSuccess(String ossKey);

    public void onProgress(int progress, int total);

    public void onError(String ossKey, com.alibaba.sdk.android.oss.model.OSSException err);
}
