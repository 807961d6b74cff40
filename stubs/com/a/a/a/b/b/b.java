// Stand-in for the OSS SDK's authentication type.
package com.a.a.a.b.b;

public enum b {
    FEDERATION_TOKEN
}
