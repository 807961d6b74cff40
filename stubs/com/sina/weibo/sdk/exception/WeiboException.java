// Stand-in for the Weibo SDK's exception: what an error answer carries.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
