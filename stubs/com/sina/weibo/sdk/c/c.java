// Stand-in for the Weibo SDK's exception: what an error answer carries.
package com.sina.weibo.sdk.c;

public class c extends RuntimeException {
    public c(String message) {
        super(message);
    }
}
