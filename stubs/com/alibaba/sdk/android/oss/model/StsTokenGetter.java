// Stand-in for the OSS SDK's STS credential provider: the app's provider hands the client a federation token before each upload.
package com.alibaba.sdk.android.oss.model;

public abstract class StsTokenGetter {
    /** Called once on the upload thread before each upload; may do network work. */
    public abstract OSSFederationToken getFederationToken() throws Exception;
}
