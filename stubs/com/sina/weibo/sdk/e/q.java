// Stand-in for the Weibo SDK's utility that makes a unique id for a share object.
package com.sina.weibo.sdk.e;

import java.util.UUID;

public final class q {
    private q() {
    }

    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
