// Stand-in for the Weibo SDK's sign-in listener: cancel, complete with the answer Bundle, or error.
package com.sina.weibo.sdk.auth;

public interface WeiboAuthListener {
    void onCancel();

    void onComplete(android.os.Bundle values);

    void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e);
}
