// Stand-in for the Weibo SDK's request listener: the JSON answer text, or an error.
package com.sina.weibo.sdk.net;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e);
}
