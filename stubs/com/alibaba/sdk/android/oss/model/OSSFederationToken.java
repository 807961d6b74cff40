// Stand-in for the OSS SDK's STS federation token: access key id, secret, security token and expiry.
package com.alibaba.sdk.android.oss.model;

public class OSSFederationToken {
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final long expiration;

    /** expiration: seconds since the epoch (0 when unknown). */
    public OSSFederationToken(String accessKeyId, String accessKeySecret, String securityToken, long expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getExpiration() {
        return expiration;
    }
}
