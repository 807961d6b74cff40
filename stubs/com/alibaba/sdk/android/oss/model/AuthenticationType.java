// Stand-in for the OSS SDK's authentication type.
package com.alibaba.sdk.android.oss.model;

public enum AuthenticationType {
    FEDERATION_TOKEN
}
